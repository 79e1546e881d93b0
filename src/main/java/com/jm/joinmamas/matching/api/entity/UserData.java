/*
 * Pairs a User with the SearchInfo that came with it under the keys user and search_info; either
 * may be null when its key is absent.
 */
package com.jm.joinmamas.matching.api.entity;

import com.google.gson.annotations.SerializedName;

public class UserData {

    @SerializedName("user")
    private User user;
    @SerializedName("search_info")
    private SearchInfo searchInfo;

    public UserData(User user, SearchInfo searchInfo) {
        this.user = user;
        this.searchInfo = searchInfo;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public SearchInfo getSearchInfo() {
        return searchInfo;
    }

    public void setSearchInfo(SearchInfo searchInfo) {
        this.searchInfo = searchInfo;
    }

}
