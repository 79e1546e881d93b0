package com.jm.joinmamas.bottombar;

/**
 * A screen that is one tab of the bottom bar. BottomBarDelegate shows the bar under it with this
 * screen's tab selected; choosing another tab opens that tab's screen instead.
 */
public interface BottomBarElement {

    /**
     * @return this screen's tab, 0 Home, 1 Chats, 2 Mamas, 3 Events, 4 Profile
     */
    int getBottomBarPosition();

    String getBottomBarTitle();

    /**
     * Called once the bar shows this screen's tab as the selected one.
     */
    default void onBottomBarSelected() {
        updateToolbarTitle();
        onBottomBarItemSelected();
    }

    /**
     * Sets the toolbar's title for this tab.
     */
    default void updateToolbarTitle() {
    }

    /**
     * Called with onBottomBarSelected, for screens that do more than set the title.
     */
    default void onBottomBarItemSelected() {
    }

    /**
     * Called when the user taps this screen's own tab again.
     */
    default void onBottomBarItemReselected() {
    }
}
