/*
 * Describes one change to the chat list in one of several shapes, chosen by the constructor used.
 * The shapes are an add (insert position and count), a remove-and-add (also a remove count), a
 * change of one position, a move of one item, or empty. Fields a shape does not use hold NO_VALUE,
 * and the is...Diff predicates read the shape back from which fields are set. isMy marks changes
 * caused by the user's own messages, which the scroll checks treat as a reason to scroll to the
 * newest message.
 */
package com.jm.joinmamas.chat.ui.viewmodel;

import java.io.Serializable;

public class LatestDiff implements Serializable{

    public final static int NO_VALUE = -1;
    // add diff
    private int insertPosition;
    private int numberOfItemsToAdd;

    // remove + add diff
    private int numberOfItemsToRemove;

    private int changedPosition;

    private int removedPosition;
    private int addedPosition;

    private boolean isMy;

    public LatestDiff(int insertPosition, int numberOfItemsToAdd, int numberOfItemsToRemove) {
        this.insertPosition = insertPosition;
        this.numberOfItemsToRemove = numberOfItemsToRemove;
        this.numberOfItemsToAdd = numberOfItemsToAdd;
        changedPosition = NO_VALUE;
        removedPosition = NO_VALUE;
        addedPosition = NO_VALUE;
        isMy = false;
    }

    /**
     * Setting numberOfItemsToRemove to NO_VALUE is what makes isAddDiff true and
     * isRemoveAddNewDiff false.
     */
    public LatestDiff(int insertPosition, int numberOfItemsToAdd, boolean newMessage) {
        this.insertPosition = insertPosition;
        this.numberOfItemsToAdd = numberOfItemsToAdd;
        numberOfItemsToRemove = NO_VALUE;
        changedPosition = NO_VALUE;
        removedPosition = NO_VALUE;
        addedPosition = NO_VALUE;
        isMy = newMessage;
    }

    /**
     * A change diff built here is always marked as the user's own.
     */
    public LatestDiff(int changedPosition) {
        this.changedPosition = changedPosition;
        numberOfItemsToRemove = NO_VALUE;
        insertPosition = NO_VALUE;
        numberOfItemsToAdd = NO_VALUE;
        removedPosition = NO_VALUE;
        addedPosition = NO_VALUE;
        isMy = true;
    }

    /**
     * Equal positions collapse to a change diff. Otherwise the item moves: (10, 11) means it is
     * removed at 11 and added at 10, which makes isRemoveAddOneDiff true.
     */
    public LatestDiff(int changedPositionFrom, int removedPositionTo) {
        if(changedPositionFrom == removedPositionTo){
            changedPosition = changedPositionFrom;
            insertPosition = NO_VALUE;
            numberOfItemsToAdd = NO_VALUE;
            numberOfItemsToRemove = NO_VALUE;

            removedPosition = NO_VALUE;
            addedPosition = NO_VALUE;
        } else {
            addedPosition = changedPositionFrom;
            removedPosition = removedPositionTo;

            changedPosition = NO_VALUE;
            insertPosition = NO_VALUE;
            numberOfItemsToAdd = NO_VALUE;
            numberOfItemsToRemove = NO_VALUE;

        }
        isMy = true;
    }


    public LatestDiff() {
        numberOfItemsToRemove = NO_VALUE;
        insertPosition = NO_VALUE;
        numberOfItemsToAdd = NO_VALUE;
        changedPosition = NO_VALUE;
        removedPosition = NO_VALUE;
        addedPosition = NO_VALUE;
        isMy = false;
    }

    public int getInsertPosition() {
        return insertPosition;
    }

    public int getNumberOfItemsToAdd() {
        return numberOfItemsToAdd;
    }

    public int getNumberOfItemsToRemove() {
        return numberOfItemsToRemove;
    }

    public int getChangedPosition() {
        return changedPosition;
    }

    public static LatestDiff empty(){
        return new LatestDiff();
    }

    public boolean isAddDiff() {
        return insertPosition != NO_VALUE && numberOfItemsToAdd != NO_VALUE && numberOfItemsToRemove == NO_VALUE;
    }

    public boolean isRemoveAddNewDiff() {
        return insertPosition != NO_VALUE && numberOfItemsToAdd != NO_VALUE && numberOfItemsToRemove != NO_VALUE;
    }

    public boolean isMy() {
        return isMy;
    }

    public boolean isChangeDiff() {
        return changedPosition != NO_VALUE;
    }

    /**
     * Any diff inserting at 0 counts as history, including an add into an empty chat. The empty
     * diff's insert position is NO_VALUE, so it never does.
     */
    public boolean isHistory() {
        return insertPosition == 0;
    }

    public boolean isRemoveAddOneDiff() {
        return addedPosition != NO_VALUE && removedPosition != NO_VALUE;
    }

    public int getAddedPosition() {
        return addedPosition;
    }

    public int getRemovedPosition() {
        return removedPosition;
    }
}
