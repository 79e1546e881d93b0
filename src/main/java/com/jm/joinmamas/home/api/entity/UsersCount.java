/*
 * Holds a user total read from JSON, where Gson maps the "total" key into usersCount.
 */
package com.jm.joinmamas.home.api.entity;

import com.google.gson.annotations.SerializedName;

public class UsersCount {

    @SerializedName("total")
    private int usersCount;

    public void setUsersCount(int usersCount) {
        this.usersCount = usersCount;
    }

    public int getUsersCount() {
        return usersCount;
    }
}
