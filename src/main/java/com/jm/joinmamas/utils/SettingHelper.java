package com.jm.joinmamas.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One flag, kept in SharedPreferences: a new user asked to create a profile. AuthFragment sets it,
 * StartupActivity then opens the profile screen, and ProfileSaverFragment keeps its save panel
 * open while it is set and clears it on save.
 */
public class SettingHelper {

    private static final String KEY_CREATE_PROFILE_REQUESTED = "create_profile_requested";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(SettingHelper.class.getName(), Context.MODE_PRIVATE);
    }

    public static void setCreateProfileRequested(Context context, boolean requested) {
        getPreferences(context).edit().putBoolean(KEY_CREATE_PROFILE_REQUESTED, requested).apply();
    }

    public static boolean isProfileSetupRequired(Context context) {
        return getPreferences(context).getBoolean(KEY_CREATE_PROFILE_REQUESTED, false);
    }

    public static boolean isEnabled(Context context) {
        return isProfileSetupRequired(context);
    }

    public static void setEnabled(Context context, boolean enabled) {
        setCreateProfileRequested(context, enabled);
    }
}
