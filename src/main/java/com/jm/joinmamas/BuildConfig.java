package com.jm.joinmamas;

public final class BuildConfig {
}
