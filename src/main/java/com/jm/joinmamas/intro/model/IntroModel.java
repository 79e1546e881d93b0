/*
 * Stores one persisted flag that tells whether the intro was shown.
 */
package com.jm.joinmamas.intro.model;

import com.jm.joinmamas.storage.storage.BaseModel;

public class IntroModel extends BaseModel {

    private boolean introShown;

    public synchronized boolean isIntroShown() {
        return introShown;
    }

    public synchronized void setIntroShown(boolean introShown) {
        this.introShown = introShown;
        // Save is called under the same lock on every change of the flag.
        save();
    }
}
