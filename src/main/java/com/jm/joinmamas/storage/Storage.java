/*
 * Key-value settings contract for strings and ints, where each read supplies a default for missing
 * keys.
 */
package com.jm.joinmamas.storage;

/**
 * Класс для хранения настроек
 */
public interface Storage {
    String getString(String key, String defValue);
    void putString(String key, String value);

    void putInt(String key, int value);
    int getInt(String key, int defValue);
}
