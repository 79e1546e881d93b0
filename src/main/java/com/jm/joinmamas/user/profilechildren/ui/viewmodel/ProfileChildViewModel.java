/*
 * Holds one child's birth date, name, photo and gender as a mutable, serializable value. The copy
 * constructor gives the copy its own date and photo but shares name and gender, and getBirth never
 * returns null.
 */
package com.jm.joinmamas.user.profilechildren.ui.viewmodel;

import com.jm.joinmamas.user.model.profile.Gender;
import com.jm.joinmamas.user.profile.api.entity.Photo;

import java.io.Serializable;
import java.util.Date;

public class ProfileChildViewModel implements Serializable {
    private Date birth;
    private String name;
    private Photo photo;
    private Gender gender;

    public ProfileChildViewModel(Date birth, String name, Photo photo, Gender gender) {
        this.birth = birth;
        this.name = name;
        this.photo = photo;
        this.gender = gender;
    }

    public ProfileChildViewModel(ProfileChildViewModel profileViewModel) {
        // Goes through getBirth, so an unset birth becomes the current time in the copy, and
        // isDateSet on the copy then returns true. The new Date keeps the two models from sharing
        // one mutable Date.
        this.birth = new Date(profileViewModel.getBirth().getTime());
        this.name = profileViewModel.name;
        this.photo = profileViewModel.photo != null ? new Photo(profileViewModel.photo) : null;
        this.gender = profileViewModel.getGender();
    }

    public ProfileChildViewModel() {
        // Only photo gets a value here; birth, name and gender stay null.
        photo = Photo.empty();
    }

    public Date getBirth() {
        // With no birth, each call builds a fresh Date for the current instant, so two calls can
        // differ by a few milliseconds.
        return birth == null ? new Date() : birth;
    }

    public void setBirth(Date birth) {
        this.birth = birth;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Photo getPhoto() {
        return photo;
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }

    // A time of 0 or Long.MAX_VALUE counts as no date set
    public boolean isDateSet() {
        return birth != null && birth.getTime() != 0 && birth.getTime() != Long.MAX_VALUE;
    }

    public boolean isBirthCorrect(Date date) {
        // Returns true when date is now or earlier; a date one day ahead gives false.
        return !new Date().before(date);

    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }
}
