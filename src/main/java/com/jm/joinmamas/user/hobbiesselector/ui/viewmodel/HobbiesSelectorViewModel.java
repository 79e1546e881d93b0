/*
 * Holds the hobbies selector screen's state: a search string and a list of hobby view models. Both
 * can be changed through setters and are serialized with the object.
 */
package com.jm.joinmamas.user.hobbiesselector.ui.viewmodel;

import java.io.Serializable;
import java.util.List;

import unnamed.Emptyable;

public class HobbiesSelectorViewModel implements Emptyable, Serializable {
    private String searchString;
    private List<HobbyViewModel> hobbies;

    public HobbiesSelectorViewModel() {
    }

    public HobbiesSelectorViewModel(List<HobbyViewModel> hobbies) {
        this.hobbies = hobbies;
    }

    public String getSearchString() {
        return searchString;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    public List<HobbyViewModel> getHobbies() {
        return hobbies;
    }

    public void setHobbies(List<HobbyViewModel> hobbies) {
        this.hobbies = hobbies;
    }

    /**
     * Returns false whatever the fields hold, so the model never reports itself empty, even when
     * hobbies is null or an empty list.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }
}
