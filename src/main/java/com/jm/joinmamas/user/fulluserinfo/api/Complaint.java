/*
 * Holds the content of a complaint: the target user id, the complaint type and a comment. The
 * fields are set once in the constructor and only read afterwards.
 */
package com.jm.joinmamas.user.fulluserinfo.api;

import com.google.gson.annotations.SerializedName;

public class Complaint {
    @SerializedName("to_user_id")
    private String toUserId;
    /**
     * Kept as a String. UserInfoService fills it from an int, so type 3 is sent as "3".
     */
    @SerializedName("complaint_type")
    private String complaintType;
    @SerializedName("comment")
    private String comment;

    public Complaint(String toUserId, String complainType, String comment) {
        this.toUserId = toUserId;
        this.complaintType = complainType;
        this.comment = comment;
    }

    public String getToUserId() {
        return toUserId;
    }

    public String getComplaintType() {
        return complaintType;
    }

    public String getComment() {
        return comment;
    }
}
