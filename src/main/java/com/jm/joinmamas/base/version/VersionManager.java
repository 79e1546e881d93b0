package com.jm.joinmamas.base.version;

/**
 * Handed to the version interceptor, which sends a fixed accept-version; it holds no state.
 */
public class VersionManager {
}
