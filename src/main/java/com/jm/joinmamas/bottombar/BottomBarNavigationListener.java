package com.jm.joinmamas.bottombar;

/**
 * A tab screen that decides itself whether to leave for another tab (for example after asking to
 * save changes). Without it BottomBarDelegate opens the other tab's screen and closes this one.
 */
public interface BottomBarNavigationListener {

    /**
     * @param activityStarter opens the chosen tab's screen when called
     */
    void onActivityStarterSelected(BottomTabConfig.ActivityStarter activityStarter);
}
