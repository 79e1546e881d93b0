/*
 * Profile model that can report whether info, location or children are set, clear every section,
 * and copy another profile's fields before calling the inherited save().
 */
package com.jm.joinmamas.user.profile.logic;

import com.jm.joinmamas.user.model.profile.ProfileModel;

public class ProfileEditableModel extends ProfileModel {

    /**
     * Networks are not checked, so a model holding only networks counts as empty.
     */
    public boolean isNotEmpty() {
        return getProfileInfo() != null ||
                getProfileLocation() != null ||
                getProfileChildren() != null ;
    }

    public void setEmpty() {
        setProfileInfo(null);
        setProfileLocation(null);
        setProfileNetworks(null);
        setProfileChildren(null);
    }

    @Override
    public void copyFields(ProfileModel profile) {
        super.copyFields(profile);
        save();
    }
}
