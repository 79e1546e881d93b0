/*
 * Lists content types; its only constant, JSON, yields the JSON media type with the UTF-8 charset.
 */
package com.jm.joinmamas.user.auth.api;

public enum ContentType {

    JSON {
        @Override
        public String get() {
            return "application/json; charset=UTF-8";
        }
    };

    public abstract String get();
}
