/*
 * Gson target for one page of matching results: a total and a list of UserData.
 */
package com.jm.joinmamas.matching.api.entity;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MatchingResponse {

    @SerializedName("total")
    private int total;

    @SerializedName("users")
    private List<UserData> users;

    /**
     * Starts with an empty list so getUsers returns a non-null list until setUsers replaces it;
     * setUsers(null) makes it null.
     */
    public MatchingResponse() {
        this.users = new ArrayList<>();
    }

    public List<UserData> getUsers() {
        return users;
    }

    public void setUsers(List<UserData> users) {
        this.users = users;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
