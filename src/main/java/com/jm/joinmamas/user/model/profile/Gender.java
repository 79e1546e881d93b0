package com.jm.joinmamas.user.model.profile;

import com.google.gson.annotations.SerializedName;

public enum Gender {
    @SerializedName(a = "male")
    MALE,

    @SerializedName(a = "female")
    FEMALE,
    /**
     * NONE is bound to an empty string instead of a word.
     */
    @SerializedName(a = "")
    NONE
}
