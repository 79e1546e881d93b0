// Stand-in for roughike BottomBar 2.x (com.roughike.bottombar): told the id of a tab selected again.
package com.roughike.bottombar;

public interface OnTabReselectListener {

    void onTabReSelected(int tabId);
}
