/*
 * Immutable, serializable pairing of a hobby name with a flag saying whether it matches; both
 * values are fixed at construction.
 */
package com.jm.joinmamas.matching.api.entity;

import java.io.Serializable;

public class Hobby implements Serializable {

    private final String name;
    private final boolean isMatching;

    public Hobby(String name, boolean isMatching) {
        this.name = name;
        this.isMatching = isMatching;
    }

    public String getName() {
        return name;
    }

    public boolean isMatching() {
        return isMatching;
    }

}
