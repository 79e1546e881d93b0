/*
 * Wraps a SharedPreferences so that strings and ints are stored as Base64 text of their UTF-8
 * bytes XORed with a SHA-256 byte stream, and reads run the same steps in reverse. The stream
 * depends on the package name, the device's ANDROID_ID and the entry key, so a value reads back
 * correctly only under the same three. Ints are kept as their decimal string. Writes go through
 * Editor and are stored only when apply is called.
 */
package com.jm.joinmamas.storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Keeps values in {@link SharedPreferences} obscured: each value is XORed with a key stream made
 * from the device id and the key, then Base64-encoded, so the file does not show them in plain text.
 */
public class ObscuredSharedPreferences {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final SharedPreferences delegate;
    private final String secret;

    @SuppressLint("HardwareIds")
    public ObscuredSharedPreferences(Context context, SharedPreferences delegate) {
        this.delegate = delegate;
        String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // Without an ANDROID_ID the secret is the package name alone.
        this.secret = context.getPackageName() + (androidId == null ? "" : androidId);
    }

    public String getString(String key, String defValue) {
        String stored = delegate.getString(key, null);
        return stored == null ? defValue : reveal(key, stored);
    }

    public int getInt(String key, int defValue) {
        String stored = delegate.getString(key, null);
        // The stored text must be a decimal int, as putObscuredInt writes it; otherwise parseInt
        // throws NumberFormatException.
        return stored == null ? defValue : Integer.parseInt(reveal(key, stored));
    }

    public Editor editObscured() {
        return new Editor(delegate.edit());
    }

    private String obscure(String key, String value) {
        return Base64.encodeToString(xor(key, value.getBytes(UTF8)), Base64.NO_WRAP);
    }

    private String reveal(String key, String stored) {
        return new String(xor(key, Base64.decode(stored, Base64.NO_WRAP)), UTF8);
    }

    /**
     * XOR undoes itself, so this one method both obscures and reveals. A new 32-byte block is
     * hashed from secret:key:offset at offsets 0, 32, 64 and so on; e.g. a 40-byte value uses the
     * blocks for 0 and 32, and byte 35 is XORed with block[3].
     */
    private byte[] xor(String key, byte[] data) {
        byte[] out = new byte[data.length];
        byte[] block = new byte[0];
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            for (int i = 0; i < data.length; i++) {
                if (i % 32 == 0) {
                    // digest() resets the MessageDigest, so each block hashes only its own input.
                    digest.update((secret + ':' + key + ':' + i).getBytes(UTF8));
                    block = digest.digest();
                }
                out[i] = (byte) (data[i] ^ block[i % 32]);
            }
        } catch (NoSuchAlgorithmException e) {
            // SHA-256 is an algorithm every Java platform must provide.
            throw new IllegalStateException(e);
        }
        return out;
    }

    public class Editor {
        private final SharedPreferences.Editor editor;

        Editor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        public Editor putObscuredString(String key, String value) {
            // A null value removes the key, so getString then returns the caller's default.
            if (value == null) {
                editor.remove(key);
            } else {
                editor.putString(key, obscure(key, value));
            }
            return this;
        }

        public Editor putObscuredInt(String key, int value) {
            return putObscuredString(key, String.valueOf(value));
        }

        /**
         * Nothing is stored until this runs, and the write then happens asynchronously.
         */
        public void apply() {
            editor.apply();
        }
    }
}
