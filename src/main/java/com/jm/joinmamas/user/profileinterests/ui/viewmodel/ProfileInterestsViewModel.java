/*
 * Serializable holder for the shown checkbox items plus the raw state string, where a '1' at index
 * i marks the item at position i as checked. It counts as empty when the item list is null or
 * empty, whatever the state string holds.
 */
package com.jm.joinmamas.user.profileinterests.ui.viewmodel;

import com.jm.joinmamas.filter.ui.viewmodel.CheckboxItemViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.Emptyable;

public class ProfileInterestsViewModel implements Emptyable, Serializable {

    public List<CheckboxItemViewModel> getInterests() {
        return interests;
    }

    public void setInterests(List<CheckboxItemViewModel> interests) {
        this.interests = interests;
    }

    public String getState() {
        return representation;
    }

    public void setState(String representation) {
        this.representation = representation;
    }

    private List<CheckboxItemViewModel> interests = new ArrayList<>();
    private String representation;

    @Override
    public boolean isEmpty() {
        return interests == null || interests.isEmpty();
    }
}
