package com.jm.joinmamas.utils;

import android.content.Context;

import java.io.File;

public class PathManager {

    private final Context context;

    public PathManager(Context context) {
        this.context = context;
    }

    /**
     * The app's cache directory with a trailing separator, so a file name can be appended
     * directly: "/data/.../cache/" + "AuthModule".
     */
    public String getCachePath() {
        return context.getCacheDir().getAbsolutePath() + File.separator;
    }
}
