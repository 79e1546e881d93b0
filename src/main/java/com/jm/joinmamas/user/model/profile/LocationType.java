/*
 * The two kinds of location, home and current; no serialized names are attached.
 */
package com.jm.joinmamas.user.model.profile;

public enum LocationType {
    HOME, CURRENT
}
