/*
 * Declares a public class with no fields or methods of its own.
 */
package com.jm.joinmamas.utils;

public class GsonUtils {
}
