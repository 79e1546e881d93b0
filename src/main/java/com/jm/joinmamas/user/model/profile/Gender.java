/*
 * Gender values that Gson reads and writes as the strings in each constant's annotation.
 */
package com.jm.joinmamas.user.model.profile;

import com.google.gson.annotations.SerializedName;

public enum Gender {
    @SerializedName("male")
    MALE,

    @SerializedName("female")
    FEMALE,
    @SerializedName("")
    NONE
}
