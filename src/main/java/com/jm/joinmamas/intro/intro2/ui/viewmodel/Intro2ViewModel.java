/*
 * Holds the interest tiles of the intro's second page and turns their selection into a string of
 * '0'/'1' flags indexed by tile id. The list is kept by reference, so flipping an item's selected
 * flag shows up in the next getInterestItemsAsString call without setting the list again. isEmpty
 * treats a null list and an empty one alike.
 */
package com.jm.joinmamas.intro.intro2.ui.viewmodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.Emptyable;

/**
 * The interest tiles of the intro's second page, in id order.
 */
public class Intro2ViewModel implements Emptyable, Serializable {

    private List<InterestItem> interestItems = new ArrayList<>();

    public List<InterestItem> getInterestItems() {
        return interestItems;
    }

    public void setInterestItems(List<InterestItem> interestItems) {
        this.interestItems = interestItems;
    }

    /**
     * One character per interest position: '1' where the item with that id is selected, else '0'.
     */
    public String getInterestItemsAsString() {
        // The string is as long as the largest id plus one, so ids need not be contiguous; e.g.
        // ids 0, 2 and 5 with only 2 selected give length 6 and "001000". No items give "". Ids
        // must not be negative.
        int length = 0;
        for (InterestItem item : interestItems) {
            length = Math.max(length, item.getId() + 1);
        }
        char[] bits = new char[length];
        // Positions with no item, and unselected items, stay '0'.
        java.util.Arrays.fill(bits, '0');
        for (InterestItem item : interestItems) {
            if (item.isSelected()) {
                bits[item.getId()] = '1';
            }
        }
        return new String(bits);
    }

    @Override
    public boolean isEmpty() {
        return interestItems == null || interestItems.isEmpty();
    }

    /**
     * One tile; its id is its position in the flags string, and only selected can change after
     * construction.
     */
    public static class InterestItem implements Serializable {
        private final int id;
        private final String title;
        private final int drawableResId;
        private boolean selected;

        public InterestItem(int id, String title, int drawableResId, boolean selected) {
            this.id = id;
            this.title = title;
            this.drawableResId = drawableResId;
            this.selected = selected;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getDrawableResId() {
            return drawableResId;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
