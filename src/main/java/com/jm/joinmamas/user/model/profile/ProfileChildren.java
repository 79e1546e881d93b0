/*
 * Wraps the list of children that Gson maps to "children". The copy constructor copies each child,
 * equals is order-sensitive, and getSameGender reports the gender that all children share.
 */
package com.jm.joinmamas.user.model.profile;

import com.jm.joinmamas.matching.api.entity.Children;

import java.util.LinkedList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ProfileChildren {
    @SerializedName("children")
    private List<Children> children = new LinkedList<>();

    public ProfileChildren() {

    }

    /**
     * The source's list must be non-null. Each child is copied with its own copy constructor.
     */
    public ProfileChildren(ProfileChildren profileChildren) {
        for (Children children : profileChildren.getChildrenList()) {
            this.children.add(new Children(children));
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ProfileChildren)) {
            return false;
        }

        ProfileChildren childrenProfile = (ProfileChildren) o;

        // Compares sizes first, then the children pair by pair, so the same children in a
        // different order are unequal.
        if (this.children.size() != childrenProfile.getChildrenList().size()) {
            return false;
        }

        for (int i = 0; i < children.size(); i++) {
            if (!children.get(i).equals(childrenProfile.getChildrenList().get(i))) {
                return false;
            }
        }

        return true;
    }

    public List<Children> getChildrenList() {
        return children;
    }

    public void setChildrenList(List<Children> children) {
        this.children = children;
    }

    /**
     * [FEMALE, FEMALE] gives FEMALE; [FEMALE, MALE], an empty list and a null list all give null.
     * Each child after the first must have a non-null gender, because equals is called on it.
     */
    public Gender getSameGender() {
        if (children == null || children.isEmpty()) {
            return null;
        }
        Gender gender = children.get(0).getGender();
        for (int i = 1; i < children.size(); i++) {
            if (!children.get(i).getGender().equals(gender)) {
                return null;
            }
        }
        return gender;
    }
}
