package com.jm.joinmamas.matching.api.entity;

import com.google.gson.annotations.SerializedName;
import com.jm.joinmamas.user.model.profile.Gender;
import com.jm.joinmamas.user.model.profile.Utils;
import com.jm.joinmamas.user.profile.api.entity.Photo;
import com.jm.joinmamas.utils.JmDateUtils;

import java.io.Serializable;
import java.util.Date;

/**
 * One child of a user, as the server sends it inside "children": first_name, gender
 * ("male"/"female"), birth_date and photo {id, dimensions}. Children sort by age, youngest first.
 */
public class Children implements Serializable, Comparable<Children> {

    @SerializedName("first_name")
    private String firstName;
    @SerializedName("gender")
    private Gender gender;
    @SerializedName("birth_date")
    private Date birthDate;
    @SerializedName("photo")
    private Photo photo;

    public Children() {
    }

    /**
     * Copies the other child's fields. The photo goes through the Photo copy constructor and the
     * birth date is cloned, so the copy shares neither with the original.
     */
    public Children(Children children) {
        this.firstName = children.getFirstName();
        this.gender = children.getGender();
        this.birthDate = children.getBirthDate() != null ? new Date(children.getBirthDate().getTime()) : null;
        this.photo = children.getPhoto() != null ? new Photo(children.getPhoto()) : null;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public Date getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
    }

    /**
     * Age in whole years; a child without a birth date counts as 0.
     */
    public int getAge() {
        return JmDateUtils.calcFullYearsSince(birthDate);
    }

    public Photo getPhoto() {
        return photo;
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }

    @Override
    public int compareTo(Children other) {
        return Integer.compare(getAge(), other.getAge());
    }

    /**
     * Equality uses every field: name, gender, birth date and photo (the photo by its own equals,
     * that is id and local path).
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Children)) return false;

        Children children = (Children) o;

        return Utils.safeEquals(firstName, children.firstName)
                && gender == children.gender
                && Utils.safeEquals(birthDate, children.birthDate)
                && Utils.safeEquals(photo, children.photo);
    }

    /**
     * Leaves the photo out (Photo has no hashCode of its own), which keeps it consistent with equals.
     */
    @Override
    public int hashCode() {
        int result = firstName != null ? firstName.hashCode() : 0;
        result = 31 * result + (gender != null ? gender.hashCode() : 0);
        result = 31 * result + (birthDate != null ? birthDate.hashCode() : 0);
        return result;
    }
}
