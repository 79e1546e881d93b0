package com.jm.joinmamas.chat.model.entity;

import com.jm.joinmamas.user.profile.api.entity.Photo;

import unnamed.xm;

public class UserInfo {

    @xm(a = "id")
    private String id;

    @xm(a = "first_name")
    private String firstName;

    @xm(a = "last_name")
    private String lastName;

    /**
     * The type comes from the profile API entity package, so changes there change this shape as
     * well.
     */
    @xm(a = "photo")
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
