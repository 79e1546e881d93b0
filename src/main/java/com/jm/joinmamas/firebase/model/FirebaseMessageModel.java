/*
 * Outermost of these chat models: Gson reads the JSON object under the data key into a
 * FirebaseChatsModel.
 */
package com.jm.joinmamas.firebase.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FirebaseMessageModel {

    @SerializedName("data")
    @Expose
    private FirebaseChatsModel data;

    public FirebaseChatsModel getData() {
        return data;
    }

    public void setData(FirebaseChatsModel data) {
        this.data = data;
    }
}
