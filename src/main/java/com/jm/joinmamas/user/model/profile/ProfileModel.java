/*
 * The stored profile aggregate: basic info, children, location and networks. Each setter saves
 * right after it assigns. copyFields fills this model from another one with copies, and isEmpty
 * and getId both depend on profileInfo alone.
 */
package com.jm.joinmamas.user.model.profile;

import com.jm.joinmamas.matching.api.entity.Network;
import com.jm.joinmamas.storage.storage.BaseModel;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ProfileModel extends BaseModel {

    /**
     * Starts as an empty instance, so a new model is not isEmpty and getId returns null until an
     * id is set.
     */
    @SerializedName("basic_profile_info")
    private BasicProfileInfo profileInfo = new BasicProfileInfo();

    @SerializedName("profile_children")
    private ProfileChildren profileChildren;

    @SerializedName("profile_location")
    private Location profileLocation;

    @SerializedName("networks")
    List<Network> networks = new ArrayList<>();

    /**
     * Saves immediately, so copyFields and applyUserProfile each cause four saves.
     */
    public void setProfileInfo(BasicProfileInfo profileInfo) {
        this.profileInfo = profileInfo;
        save();
    }

    public void setProfileChildren(ProfileChildren children) {
        this.profileChildren = children;
        save();
    }

    public void setProfileNetworks(List<Network> networks) {
        this.networks = networks;
        save();
    }

    public void setProfileLocation(Location location) {
        this.profileLocation = location;
        save();
    }

    public BasicProfileInfo getProfileInfo() {
        return profileInfo;
    }

    public boolean hasLocation() {
        return profileLocation != null;
    }

    public Location getProfileLocation() {
        return profileLocation;
    }

    public ProfileChildren getProfileChildren() {
        return profileChildren;
    }

    public String getId() {
        return profileInfo == null ? null : profileInfo.getId();
    }

    public List<Network> getNetworks() {
        return networks;
    }

    /**
     * Location is copied by value and children one by one. BasicProfileInfo's copy constructor
     * still shares the avatar, the dates and the languages list with the source.
     */
    public void copyFields(ProfileModel profile) {
        this.setProfileLocation(profile.getProfileLocation() == null ? null
                : new Location(profile.getProfileLocation()));
        this.setProfileInfo(profile.getProfileInfo() == null ? null
                : new BasicProfileInfo(profile.getProfileInfo()));
        this.setProfileChildren(profile.getProfileChildren() == null ? null
                : new ProfileChildren(profile.getProfileChildren()));
        this.setProfileNetworks(profile.getNetworks() != null ?
                Network.copy(profile.getNetworks()) : null);
    }

    /**
     * True only when profileInfo is null, as after clearProfile. Missing children or a missing
     * location do not make a model empty.
     */
    public boolean isEmpty() {
        return profileInfo == null;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ProfileModel)) {
            return false;
        }

        ProfileModel profile = (ProfileModel) o;

        // Networks must match in order; each part may be null on both sides.
        return Utils.safeEquals(this.profileLocation, profile.profileLocation) &&
                Utils.safeEquals(this.profileInfo, profile.profileInfo) &&
                Utils.safeEquals(this.profileChildren, profile.profileChildren) &&
                Utils.listsEqual(this.networks, profile.networks);
    }
}
