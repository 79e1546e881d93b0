/*
 * Each check compares Build.VERSION.SDK_INT with a platform version code when called;
 * isLollipopOrAbove and isLollipopOrHigher only delegate to isAtLeastLollipop, so all three agree
 * (true from API 21).
 */
package com.jm.joinmamas.utils;

import android.os.Build;

public class VersionUtils {

    public static boolean isAtLeastJellyBean() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean isAtLeastJellyBeanMr1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    public static boolean isAtLeastLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isLollipopOrAbove() {
        return isAtLeastLollipop();
    }

    public static boolean isLollipopOrHigher() {
        return isAtLeastLollipop();
    }
}
