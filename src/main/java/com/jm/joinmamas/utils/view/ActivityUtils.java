package com.jm.joinmamas.utils.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class ActivityUtils {

    /**
     * Adds fragment under tag to the activity's content view (android.R.id.content), for
     * activities that set no layout of their own.
     */
    public static void addFragment(FragmentActivity activity, Fragment fragment, String tag) {
        activity.getSupportFragmentManager()
                .beginTransaction()
                .add(android.R.id.content, fragment, tag)
                .commit();
    }
}
