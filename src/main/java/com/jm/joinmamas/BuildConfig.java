package com.jm.joinmamas;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
