/*
 * Keeps the checked state of one checkbox group in a map from item id to Boolean. The map is
 * shared with its owner rather than copied, so every put here changes the owner's map.
 * syncWithConfig adds entries for config items the map lacks, and the other methods read, set or
 * clear entries by id.
 */
package com.jm.joinmamas.filter.model;

import android.util.Log;

import com.jm.joinmamas.filter.model.abs.CheckboxConfig;
import com.jm.joinmamas.filter.model.abs.CheckboxItem;

import java.util.List;
import java.util.Map;
import java.util.Set;

class CheckboxItemDelegate {
    private static final String TAG = CheckboxItemDelegate.class.getSimpleName();
    private CheckboxConfig config;
    private Map<Integer, Boolean> checkedStates;

    public CheckboxItemDelegate(CheckboxConfig config, Map<Integer, Boolean> checkedStates) {
        this.config = config;
        this.checkedStates = checkedStates;
    }

    /**
     * This adds only items whose index in the id-sorted list is at or past the map's current size,
     * so it assumes the map already holds the first items. With 5 config items and 3 entries, the
     * items at indices 3 and 4 are added unchecked. A map larger than the list makes the loop do
     * nothing.
     */
    public void syncWithConfig() {
        List<CheckboxItem> childAgeItems = config.getSortedById();
        int size = childAgeItems.size();
        int currentModelSize = checkedStates.size();
        if (size == currentModelSize) {
            return;
        }

        for (int i = currentModelSize; i < size; ++i) {
            CheckboxItem item = childAgeItems.get(i);
            checkedStates.put(item.getId(), false);
        }
    }

    /**
     * An unknown id is logged and read as unchecked instead of failing.
     */
    public Boolean getChecked(int itemId) {
        if (!checkedStates.containsKey(itemId)) {
            Log.d(TAG, "Somewhy Filter Model has no key for child age id = " + itemId + ", returning false");
            return false;
        }

        return checkedStates.get(itemId);
    }

    /**
     * Returns false without adding the id when it is absent, so callers can tell whether the id
     * was known. FilterModel saves only on true.
     */
    public boolean setChecked(int id, boolean isChecked) {
        if (!checkedStates.containsKey(id)) {
            return false;
        }

        checkedStates.put(id, isChecked);
        return true;
    }

    /**
     * Keeps every key and sets each value to false.
     */
    public void uncheckAll() {
        Set<Integer> checkboxIds = checkedStates.keySet();
        for (Integer checkboxId : checkboxIds) {
            checkedStates.put(checkboxId, false);
        }
    }
}
