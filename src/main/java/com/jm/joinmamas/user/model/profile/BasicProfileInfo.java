/*
 * Holds a user's basic profile fields, filled through the nested Builder, through setters, or
 * copied from another instance. The copy constructor shares most field references with its source,
 * but gives hobbies a list of its own and replaces a missing languages list with an empty one.
 * equals compares names, gender, email, avatar, about, interests, both dates and hobbies through
 * the Utils helpers. id, pregnant and languages play no part in equals.
 */
package com.jm.joinmamas.user.model.profile;

import com.jm.joinmamas.user.profile.api.entity.Photo;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Profile fields, each read and written under the name in its SerializedName annotation.
 * ProfileModel.copyFields duplicates it through the copy constructor below.
 */
public class BasicProfileInfo {
    /**
     * The only private field; the Builder fills it through setId, while every other field is
     * written directly.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("first_name")
    String firstName;

    @SerializedName("last_name")
    String lastName;

    @SerializedName("email")
    String email;

    @SerializedName("gender")
    Gender gender;

    @SerializedName("avatar")
    Photo avatar;

    @SerializedName("about")
    String about;

    @SerializedName("interests")
    String interests;

    @SerializedName("birth_date")
    Date birthDate;

    @SerializedName("estimated_birth_date")
    Date estimatedBirthDate;

    /**
     * May be null, and removeHobby needs it to be non-null. The copy constructor keeps a null here
     * as null.
     */
    @SerializedName("hobbies")
    List<Integer> hobbies;
    @SerializedName("languages")
    List<String> languages;
    @SerializedName("is_pregnant")
    boolean pregnant;


    /**
     * Leaves every reference null and pregnant false; the Builder starts from this state.
     */
    public BasicProfileInfo() {
    }

    /**
     * Copies field by field. The avatar, both Date objects and a non-null languages list are the
     * same instances as in the source, so changing one of them in place shows in both profiles.
     */
    public BasicProfileInfo(BasicProfileInfo profile) {
        this.id = profile.getId();
        this.firstName = profile.getFirstName();
        this.lastName = profile.getLastName();
        this.email = profile.getEmail();
        this.gender = profile.getGender();
        this.avatar = profile.getAvatar();
        this.about = profile.getAbout();
        this.interests = profile.getInterests();
        this.birthDate = profile.getBirthDate();
        this.estimatedBirthDate = profile.getEstimatedBirthDate();
        this.pregnant = profile.isPregnant();
        // A fresh LinkedList, so removeHobby on the copy leaves the source's hobbies untouched; a
        // null source list stays null.
        if (profile.getHobbies() != null) {
            this.hobbies = new LinkedList<>(profile.getHobbies());
        }

        // Reads the field directly. A null source gives a new empty ArrayList; otherwise the copy
        // shares the source's list.
        this.languages = profile.languages == null ? new ArrayList<String>() : profile.languages;
    }

    public List<Integer> getHobbies() {
        return hobbies;
    }

    public void setHobbies(List<Integer> hobbies) {
        this.hobbies = hobbies;
    }

    public Date getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
    }

    public String getInterests() {
        return interests;
    }

    public void setInterests(String interests) {
        this.interests = interests;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public Gender getGender() {
        return gender;
    }

    public Photo getAvatar() {
        return avatar;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getId() {
        return id;
    }

    public void setEstimatedBirthDate(Date estimatedBirthDate) {
        this.estimatedBirthDate = estimatedBirthDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAvatar(Photo avatar) {
        this.avatar = avatar;
    }

    public static Builder builder(String id) {
        return new Builder(id);
    }

    public Date getEstimatedBirthDate() {
        return estimatedBirthDate;
    }

    public List<String> getLanguages() {
        return languages;
    }

    public void setLanguages(List<String> languages) {
        this.languages = languages;
    }

    /**
     * Null-aware per field. about treats null and "" as equal. hobbies must match element by
     * element in order, so [1, 2] and [2, 1] are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BasicProfileInfo)) {
            return false;
        }

        BasicProfileInfo p = (BasicProfileInfo) o;

        return Utils.safeEquals(this.firstName, p.firstName) &&
                Utils.safeEquals(this.lastName, p.lastName) &&
                Utils.safeEquals(this.gender, p.gender) &&
                Utils.safeEquals(this.email, p.email) &&
                Utils.safeEquals(this.avatar, p.avatar) &&
                Utils.equalsOrBothEmpty(this.about, p.about) &&
                Utils.safeEquals(this.interests, p.getInterests()) &&
                Utils.safeEquals(this.birthDate, p.birthDate) &&
                Utils.safeEquals(this.estimatedBirthDate, p.getEstimatedBirthDate()) &&
                Utils.listsEqual(this.hobbies, p.getHobbies());
    }

    public boolean isPregnant() {
        return pregnant;
    }

    /**
     * The Integer parameter selects List.remove(Object): removeHobby(3) removes the first element
     * equal to 3, not the element at index 3.
     */
    public void removeHobby(Integer hobby) {
        this.hobbies.remove(hobby);
    }

    /**
     * Every with method writes into one shared instance, and build returns that same object, so
     * calls made after build still change it. Lists passed in are stored as given, not copied.
     */
    public static class Builder {
        private BasicProfileInfo profile;

        public Builder(String id) {
            this.profile = new BasicProfileInfo();
            this.profile.setId(id);
        }

        public BasicProfileInfo build() {
            return this.profile;
        }

        public Builder withFirstName(String firstName) {
            this.profile.firstName = firstName;
            return this;
        }

        public Builder withLastName(String lastName) {
            this.profile.lastName = lastName;
            return this;
        }

        public Builder withEmail(String email) {
            this.profile.email = email;
            return this;
        }

        public Builder withGender(Gender gender) {
            this.profile.gender = gender;
            return this;
        }

        public Builder withAvatar(Photo avatar) {
            this.profile.avatar = avatar;
            return this;
        }

        public Builder withAbout(String about) {
            this.profile.about = about;
            return this;
        }

        public Builder withInterests(String interests) {
            this.profile.interests = interests;
            return this;
        }

        public Builder withBirthDate(Date date) {
            this.profile.birthDate = date;
            return this;
        }

        public Builder withEstimatedBirthDate(Date date) {
            this.profile.estimatedBirthDate = date;
            return this;
        }

        public Builder withHobbies(List<Integer> hobbies) {
            this.profile.hobbies = hobbies;
            return this;
        }

        public Builder withPregnant(boolean pregnant) {
            profile.pregnant = pregnant;
            return this;
        }

        public Builder withLanguages(List<String> languages) {
            profile.languages = languages;
            return this;
        }
    }
}
