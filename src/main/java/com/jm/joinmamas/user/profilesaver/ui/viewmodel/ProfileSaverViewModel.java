package com.jm.joinmamas.user.profilesaver.ui.viewmodel;

import java.io.Serializable;

import unnamed.Emptyable;

/**
 * Whether the profile has edits that are not saved yet; the saver panel shows while it has. Never
 * empty, so errors show as messages over the panel.
 */
public class ProfileSaverViewModel implements Emptyable, Serializable {
    private boolean changed;

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }
}
