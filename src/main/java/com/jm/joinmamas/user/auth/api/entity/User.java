/*
 * Holds the user record found under "user" in an auth response. Gson fills each field from the
 * JSON key named in its @SerializedName, so "first_name" sets firstName. The getters and setters
 * read and write the fields directly, with no checks or conversion. Object fields whose key is
 * missing stay null, and the primitive pregnant stays false. hobbies, networks and languages are
 * also public, so callers can change them without going through their setters.
 */
package com.jm.joinmamas.user.auth.api.entity;

import com.google.gson.annotations.SerializedName;

import com.jm.joinmamas.matching.api.entity.Children;
import com.jm.joinmamas.matching.api.entity.Network;
import com.jm.joinmamas.user.model.profile.Gender;
import com.jm.joinmamas.user.profile.api.entity.Photo;

import java.util.Date;
import java.util.List;

public class User {

    /**
     * Filled from "birth_date". Its accessors are getBirthDay and setBirthDay, which are not named
     * after the field. How the JSON text becomes a Date depends on the Gson instance doing the
     * parsing.
     */
    @SerializedName("birth_date")
    private Date birthDate;
    /**
     * Public, so callers can reach it without getHobbies. The getter returns this same array, so
     * writes into it change the record.
     */
    @SerializedName("hobbies")
    public int[] hobbies;
    /**
     * Public like hobbies, and getNetworks hands back this same list instance.
     */
    @SerializedName("networks")
    public List<Network> networks;
    @SerializedName("languages")
    public List<String> languages;
    /**
     * id, provider and uid come from three separate keys, and no link between them is enforced
     * here.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("provider")
    private String provider;
    @SerializedName("uid")
    private String uid;
    @SerializedName("name")
    private String name;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("email")
    private String email;
    @SerializedName("created_at")
    private Date createdAt;
    @SerializedName("updated_at")
    private Date updatedAt;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    /**
     * A primitive field, so a missing "is_pregnant" key leaves false, which cannot be told apart
     * from an explicit false. It is read through isPregnant.
     */
    @SerializedName("is_pregnant")
    private boolean pregnant;
    /**
     * Boxed, so a missing key leaves null, and callers that unbox it must check for null first.
     */
    @SerializedName("timezone")
    private Integer timezone;
    @SerializedName("locale")
    private String locale;
    @SerializedName("gender")
    private Gender gender;
    @SerializedName("access_token")
    private String accessToken;
    /**
     * The key "private" is a Java keyword, so the field takes another name and its accessors are
     * getPrivate and setPrivate. It is null when the key is absent.
     */
    @SerializedName("private")
    private Boolean privateProfile;
    /**
     * latitude and longitude are filled independently, so one may be null while the other holds a
     * value.
     */
    @SerializedName("latitude")
    private Double latitude;
    @SerializedName("longitude")
    private Double longitude;
    /**
     * "interests" and "interests_string" are separate keys kept in separate fields; neither is
     * derived from the other here.
     */
    @SerializedName("interests")
    private String interests;
    @SerializedName("estimated_birth_date")
    private Date estimatedBirthDate;
    @SerializedName("last_seen_date")
    private Date lastSeenDate;
    @SerializedName("interests_string")
    private String interestsString;
    @SerializedName("photo")
    private Photo photo;
    /**
     * An array rather than a list; getChildren and setChildren pass the same array reference
     * through.
     */
    @SerializedName("children")
    private Children[] children;

    public int[] getHobbies() {
        return hobbies;
    }

    public void setHobbies(int[] hobbies) {
        this.hobbies = hobbies;
    }

    /**
     * Returns birthDate, the same field that setBirthDay below writes.
     */
    public Date getBirthDay() {
        return birthDate;
    }

    public void setBirthDay(Date birthDay) {
        this.birthDate = birthDay;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public Integer getTimezone() {
        return timezone;
    }

    public void setTimezone(Integer timezone) {
        this.timezone = timezone;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public Boolean getPrivate() {
        return privateProfile;
    }

    public void setPrivate(Boolean privateProfile) {
        this.privateProfile = privateProfile;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getInterests() {
        return interests;
    }

    public void setInterests(String interests) {
        this.interests = interests;
    }

    public String getInterestsString() {
        return interestsString;
    }

    public void setInterestsString(String interestsString) {
        this.interestsString = interestsString;
    }

    public Photo getPhoto() {
        return photo;
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }

    public Children[] getChildren() {
        return children;
    }

    /**
     * Stores the given array without copying it, so later changes the caller makes to the array
     * show up here.
     */
    public void setChildren(Children[] childrens) {
        this.children = childrens;
    }

    public Date getEstimatedBirthDate() {
        return estimatedBirthDate;
    }

    public void setEstimatedBirthDate(Date estimatedBirthDate) {
        this.estimatedBirthDate = estimatedBirthDate;
    }

    public Date getLastSeenDate() {
        return lastSeenDate;
    }

    public void setLastSeenDate(Date lastSeenDate) {
        this.lastSeenDate = lastSeenDate;
    }

    public List<Network> getNetworks() {
        return networks;
    }

    public void setNetworks(List<Network> networks) {
        this.networks = networks;
    }

    public boolean isPregnant() {
        return pregnant;
    }

    public void setPregnant(boolean pregnant) {
        this.pregnant = pregnant;
    }

    public List<String> getLanguages() {
        return languages;
    }

    public void setLanguages(List<String> languages) {
        this.languages = languages;
    }
}
