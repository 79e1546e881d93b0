package com.jm.joinmamas.firebase.model;

import unnamed.Expose;
import unnamed.SerializedName;

/**
 * Outer envelope: the payload sits under the "data" key and is null when that key is absent.
 */
public class FirebaseMessageModel {

    @SerializedName(value = "data")
    @Expose
    private FirebaseChatsModel data;

    public FirebaseChatsModel getData() {
        return data;
    }

    public void setData(FirebaseChatsModel data) {
        this.data = data;
    }
}
