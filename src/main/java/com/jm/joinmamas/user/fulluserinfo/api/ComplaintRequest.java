/*
 * Wraps a Complaint under the "complaint" key, giving a body shaped like {"complaint":
 * {"to_user_id": ..., ...}}.
 */
package com.jm.joinmamas.user.fulluserinfo.api;

import com.google.gson.annotations.SerializedName;

public class ComplaintRequest {
    @SerializedName("complaint")
    private Complaint complaint;

    public ComplaintRequest(Complaint complaint) {
        this.complaint = complaint;
    }

    public Complaint getComplaint() {
        return complaint;
    }
}
