/*
 * Persisted record of whether matching has been launched, false until set. The setter calls
 * save(), so each change is stored at once.
 */
package com.jm.joinmamas.user.model.activity;

import com.jm.joinmamas.storage.storage.BaseModel;

public class UserActivityModel extends BaseModel {

    private boolean wasMatchingLaunched;

    public boolean wasMatchingLaunched() {
        return wasMatchingLaunched;
    }

    public void setWasMatchingLaunched(boolean wasMatchingLaunched) {
        this.wasMatchingLaunched = wasMatchingLaunched;
        save();
    }
}
