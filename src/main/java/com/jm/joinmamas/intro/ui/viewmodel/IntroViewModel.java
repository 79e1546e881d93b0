/*
 * Models the intro screen with no data, and isEmpty always answers false.
 */
package com.jm.joinmamas.intro.ui.viewmodel;

import java.io.Serializable;

import unnamed.Emptyable;

public class IntroViewModel implements Emptyable, Serializable {
    @Override
    public boolean isEmpty() {
        return false;
    }
}
