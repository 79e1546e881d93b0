package com.jm.joinmamas.storage.storage;

/**
 * Marker interface for managers.
 */
public interface Manager {
}
