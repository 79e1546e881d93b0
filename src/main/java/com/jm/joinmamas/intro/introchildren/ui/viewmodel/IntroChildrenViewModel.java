/*
 * Holds the single child being entered on the intro screen. It is serializable so it can be saved
 * with the view state, and it reports empty while the user has entered nothing.
 */
package com.jm.joinmamas.intro.introchildren.ui.viewmodel;

import com.jm.joinmamas.user.profilechildren.ui.viewmodel.ProfileChildViewModel;
import com.jm.joinmamas.utils.StringUtils;

import java.io.Serializable;

import unnamed.Emptyable;

public class IntroChildrenViewModel implements Emptyable, Serializable {

    private ProfileChildViewModel child;

    public IntroChildrenViewModel() {
        this.child = new ProfileChildViewModel();
    }

    public ProfileChildViewModel getChild() {
        return child;
    }

    public void setChild(ProfileChildViewModel child) {
        this.child = child;
    }

    @Override
    public boolean isEmpty() {
        // Empty only when all four parts are unset. For example, a child with just a gender
        // chosen, or only whitespace removed from the name, counts as not empty.
        return !child.isDateSet() &&
                StringUtils.isBlank(child.getName()) &&
                child.getGender() == null &&
                (child.getPhoto() == null || child.getPhoto().isEmpty());
    }

}
