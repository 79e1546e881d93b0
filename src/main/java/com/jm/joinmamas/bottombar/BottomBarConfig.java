package com.jm.joinmamas.bottombar;

import java.util.List;

/**
 * The bottom bar: the tabs XML it shows (which gives the tabs' order), each tab's screen, and the
 * tab that carries the unread chats badge.
 */
public class BottomBarConfig {

    private final int tabsXmlRes;
    private final List<BottomTabConfig> tabs;
    private final int unreadBadgeItemId;

    public BottomBarConfig(int tabsXmlRes, List<BottomTabConfig> tabs, int unreadBadgeItemId) {
        this.tabsXmlRes = tabsXmlRes;
        this.tabs = tabs;
        this.unreadBadgeItemId = unreadBadgeItemId;
    }

    public int getTabsXmlRes() {
        return tabsXmlRes;
    }

    public int getUnreadBadgeItemId() {
        return unreadBadgeItemId;
    }

    /**
     * @return the tab of this item id, or null if the bar has none
     */
    public BottomTabConfig getTabWithItemId(int itemId) {
        for (BottomTabConfig tab : tabs) {
            if (tab.getItemId() == itemId) {
                return tab;
            }
        }
        return null;
    }
}
