package com.jm.joinmamas.utils.codec.binary;

/**
 * Base64 for push payloads, on top of android.util.Base64.
 */
public class Base64 {

    /**
     * Decodes standard Base64; line breaks and missing '=' padding are accepted. Invalid input
     * throws IllegalArgumentException, and null throws NullPointerException.
     */
    public static byte[] decodeBase64(String data) {
        return android.util.Base64.decode(data, android.util.Base64.DEFAULT);
    }
}
