/*
 * Holds the list of child models, the child being edited, and four list positions. NO_POSITION
 * marks each position as absent, and the has and is methods compare against it. cleanAnimation
 * clears the three animation markers after they are consumed, while edit state stays until it is
 * reset explicitly.
 */
package com.jm.joinmamas.user.profilechildren.ui.viewmodel;

import java.io.Serializable;
import java.util.List;

import unnamed.Emptyable;

public class ProfileChildrenViewModel implements Emptyable, Serializable {

    /**
     * The has and is checks test only for inequality with -1, so any other value counts as set,
     * including -2.
     */
    public static final int NO_POSITION = -1;

    /**
     * Stays null until setChildren runs; the setter stores the caller's list itself rather than a
     * copy.
     */
    private List<ProfileChildViewModel> children;
    private ProfileChildViewModel childToEdit;
    private int changedItemPosition = NO_POSITION;
    private int insertedItemPosition = NO_POSITION;
    private int removedItemPosition = NO_POSITION;
    /**
     * Only this position drives isEditing, and cleanAnimation leaves it alone, so editing ends
     * only when it is set back to NO_POSITION.
     */
    private int editPosition = NO_POSITION;


    @Override
    public boolean isEmpty() {
        // Always returns false, even when children is null or holds no entries.
        return false;
    }

    public List<ProfileChildViewModel> getChildren() {
        return children;
    }

    public void setChildren(List<ProfileChildViewModel> children) {
        this.children = children;
    }

    public int getEditPosition() {
        return editPosition;
    }

    public void setEditPosition(int editPosition) {
        this.editPosition = editPosition;
    }

    public ProfileChildViewModel getChildToEdit() {
        return childToEdit;
    }

    public void setChildToEdit(ProfileChildViewModel childToEdit) {
        this.childToEdit = childToEdit;
    }

    public boolean isEditing() {
        return editPosition != NO_POSITION;
    }

    public int getChangedItemPosition() {
        return changedItemPosition;
    }

    public void setChangedItemPosition(int changedItemPosition) {
        this.changedItemPosition = changedItemPosition;
    }

    public boolean hasChangedAnimation() {
        return changedItemPosition != NO_POSITION;
    }

    public int getRemovedItemPosition() {
        return removedItemPosition;
    }

    public void setRemovedItemPosition(int removedItemPosition) {
        this.removedItemPosition = removedItemPosition;
    }

    public boolean hasRemovedItemPosition() {
        return removedItemPosition != NO_POSITION;
    }

    public int getInsertedItemPosition() {
        return insertedItemPosition;
    }

    public void setInsertedItemPosition(int insertedItemPosition) {
        this.insertedItemPosition = insertedItemPosition;
    }

    public boolean hasInsertedItemPosition() {
        return insertedItemPosition != NO_POSITION;
    }

    /**
     * Leaves editPosition and childToEdit untouched, so an edit in progress survives the reset.
     */
    public void cleanAnimation() {
        changedItemPosition = NO_POSITION;
        insertedItemPosition = NO_POSITION;
        removedItemPosition = NO_POSITION;
    }
}
