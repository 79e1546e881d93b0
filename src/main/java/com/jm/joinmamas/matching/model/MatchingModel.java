/*
 * Holds the matching paging offset and a memory-cached MatchingViewModel for MatchingManager. Both
 * start cleared and go back to 0 and null on cleanUp(). setCurrentOffset replaces the offset, as
 * done for a first page, while increaseOffset adds to it, as done for further pages.
 */
package com.jm.joinmamas.matching.model;

import com.jm.joinmamas.matching.ui.viewmodel.MatchingViewModel;
import com.jm.joinmamas.storage.storage.BaseModel;
import com.jm.joinmamas.storage.storage.HasNonSerializableFields;

@HasNonSerializableFields
public class MatchingModel extends BaseModel {
    private int currentOffset;

    private MatchingViewModel memoryCachedViewModel;

    public MatchingModel() {
        reset();
    }

    private void reset() {
        currentOffset = 0;
        memoryCachedViewModel = null;
    }

    public int getCurrentOffset() {
        return currentOffset;
    }

    public void setCurrentOffset(int offset) {
        this.currentOffset = offset;
    }

    public void increaseOffset(int offset) {
        currentOffset += offset;
    }

    public MatchingViewModel getMemoryCachedViewModel() {
        return memoryCachedViewModel;
    }

    public void setMemoryCachedViewModel(MatchingViewModel viewModel) {
        this.memoryCachedViewModel = viewModel;
    }

    public void cleanUp() {
        reset();
    }
}
