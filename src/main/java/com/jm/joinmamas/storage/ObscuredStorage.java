/*
 * Implements Storage on a private SharedPreferences file named by componentId, wrapped in
 * ObscuredSharedPreferences. Writes go through the obscured editor and are applied asynchronously,
 * while reads go through the wrapper's getters.
 */
package com.jm.joinmamas.storage;

import android.content.Context;

/**
 * Класс для безопасного хранения настроек в {@link android.content.SharedPreferences}
 */
public class ObscuredStorage implements Storage {

    private ObscuredSharedPreferences preferences;

    public ObscuredStorage(Context context, String componentId) {
        // Each componentId gets its own preferences file, so instances created with the same id
        // share data.
        preferences = new ObscuredSharedPreferences(context, context.getSharedPreferences(componentId, Context.MODE_PRIVATE));
    }

    @Override
    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    @Override
    public void putString(String key, String value) {
        preferences.editObscured().putObscuredString(key, value).apply();
    }

    @Override
    public void putInt(String key, int value) {
        preferences.editObscured().putObscuredInt(key, value).apply();
    }

    @Override
    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }
}
