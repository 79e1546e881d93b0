package com.jm.joinmamas.matching.api.entity;

import com.google.gson.annotations.SerializedName;
import com.jm.joinmamas.user.model.profile.Location;
import com.jm.joinmamas.user.profile.api.entity.Photo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Another user as the search (GET /users) and the best-match push send her. Her home location is
 * the top-level latitude/longitude, her current one the current_location object.
 */
public class User implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("interests_string")
    private String interestsString;
    @SerializedName("interests")
    private String interests;
    @SerializedName("last_seen_date")
    private Date lastSeenDate;
    @SerializedName("birth_date")
    private Date birthDate;
    @SerializedName("estimated_birth_date")
    private Date estimatedBirthDate;
    @SerializedName("is_pregnant")
    private boolean pregnant;
    @SerializedName("hobbies")
    private int[] hobbies;
    @SerializedName("networks")
    private List<Network> networks;
    @SerializedName("photo")
    private Photo photo;
    @SerializedName("children")
    private Children[] children;
    @SerializedName("latitude")
    private Double latitude;
    @SerializedName("longitude")
    private Double longitude;
    @SerializedName("current_location")
    private CurrentLocation currentLocation;

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getInterestsString() {
        return interestsString;
    }

    public String getInterests() {
        return interests;
    }

    public Date getLastSeenDate() {
        return lastSeenDate;
    }

    public Date getBirthDate() {
        return birthDate;
    }

    public Date getEstimatedBirthDate() {
        return estimatedBirthDate;
    }

    public boolean isPregnant() {
        return pregnant;
    }

    /**
     * An absent hobbies key gives an empty array, since the mappers walk it without a check.
     */
    public int[] getHobbies() {
        return hobbies != null ? hobbies : new int[0];
    }

    public List<Network> getNetworks() {
        return networks;
    }

    public Photo getPhoto() {
        return photo;
    }

    /**
     * An absent children key gives an empty array, since the mappers walk it without a check.
     */
    public Children[] getChildren() {
        return children != null ? children : new Children[0];
    }

    /**
     * The home location, or null unless both latitude and longitude are set.
     */
    public Location getLocation() {
        if (latitude == null || longitude == null) {
            return null;
        }
        return new Location(latitude, longitude);
    }

    /**
     * The current location, or null when current_location or either of its coordinates is missing.
     */
    public Location getCurrentLocation() {
        if (currentLocation == null || currentLocation.latitude == null || currentLocation.longitude == null) {
            return null;
        }
        return new Location(currentLocation.latitude, currentLocation.longitude);
    }
}
