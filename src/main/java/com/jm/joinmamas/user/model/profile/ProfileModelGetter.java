package com.jm.joinmamas.user.model.profile;

import unnamed.asu;

public interface ProfileModelGetter {
    asu<? extends ProfileModel> getProfile();
    /**
     * Returns the model directly, without the asu wrapper used by getProfile.
     */
    ProfileModel getProfileSimple();
    String getId();
}
