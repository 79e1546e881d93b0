/*
 * Serializable pair of flags, signed-in and has-results, that the presenter fills and the fragment
 * reads to choose its layout.
 */
package com.jm.joinmamas.matching.ui.view.morematches.ui.viewmodel;

import java.io.Serializable;

import unnamed.Emptyable;

public class MoreMatchesViewModel implements Emptyable, Serializable {

    private boolean isAuthorized;
    private boolean hasAnyResults;

    public boolean isAuthorized() {
        return isAuthorized;
    }

    public void setAuthorized(boolean authorized) {
        this.isAuthorized = authorized;
    }

    public boolean hasAnyResults() {
        return hasAnyResults;
    }

    public void setHasAnyResults(boolean hasAnyResults) {
        this.hasAnyResults = hasAnyResults;
    }

    @Override
    public boolean isEmpty() {
        // Never empty, even when both flags are false.
        return false;
    }
}
