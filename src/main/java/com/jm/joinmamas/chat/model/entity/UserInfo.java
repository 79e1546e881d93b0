/*
 * Gson model for a chat participant's public profile: id, first and last name, and a Photo from
 * the profile API package. It is Serializable, so it can be passed whole.
 */
package com.jm.joinmamas.chat.model.entity;

import com.jm.joinmamas.user.profile.api.entity.Photo;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class UserInfo implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    /**
     * The nested Photo is the profile API type, so its JSON shape follows that class.
     */
    @SerializedName("photo")
    private Photo photo;

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public Photo getPhoto() {
        return photo;
    }
}
