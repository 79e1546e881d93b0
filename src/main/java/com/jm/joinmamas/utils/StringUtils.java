package com.jm.joinmamas.utils;

public class StringUtils {

    /**
     * True for null and for "".
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * True for null and for text made only of whitespace, so "  " is blank.
     */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    /**
     * Interests are a bit string with one '0'/'1' character per interest. A shorter string gets
     * trailing '0's up to length; a longer one is kept as it is. Null stays null.
     */
    public static String padToLength(String bits, int length) {
        if (bits == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(bits);
        while (builder.length() < length) {
            builder.append('0');
        }
        return builder.toString();
    }

    /**
     * Like padToLength, but a longer string is also cut to length, so "1" gives "100" and "10101"
     * gives "101" for length 3. Null stays null.
     */
    public static String fitToLength(String bits, int length) {
        String padded = padToLength(bits, length);
        return padded != null && padded.length() > length ? padded.substring(0, length) : padded;
    }

    /**
     * The interests bit string with exactly one character per interest option.
     */
    public static String formatInterests(String bits, int optionCount) {
        return fitToLength(bits, optionCount);
    }
}
