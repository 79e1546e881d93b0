package com.jm.joinmamas.matching.ui.view;

/**
 * Which rows of the matching list are on screen after a scroll: the first and last rows that show
 * at all and the first and last that show whole. Positions are -1 when no row matches.
 */
public class ItemsVisibilityState {

    private final int firstVisibleItem;
    private final int firstCompletelyVisibleItem;
    private final int lastVisibleItem;
    private final int lastCompletelyVisibleItem;

    public ItemsVisibilityState(int firstVisibleItem, int firstCompletelyVisibleItem,
                                int lastVisibleItem, int lastCompletelyVisibleItem) {
        this.firstVisibleItem = firstVisibleItem;
        this.firstCompletelyVisibleItem = firstCompletelyVisibleItem;
        this.lastVisibleItem = lastVisibleItem;
        this.lastCompletelyVisibleItem = lastCompletelyVisibleItem;
    }

    public int getFirstVisibleItem() {
        return firstVisibleItem;
    }

    public int getFirstCompletelyVisibleItem() {
        return firstCompletelyVisibleItem;
    }

    public int getLastVisibleItem() {
        return lastVisibleItem;
    }

    public int getLastCompletelyVisibleItem() {
        return lastCompletelyVisibleItem;
    }
}
