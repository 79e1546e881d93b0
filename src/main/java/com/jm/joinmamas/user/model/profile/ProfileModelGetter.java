package com.jm.joinmamas.user.model.profile;

import rx.Observable;

public interface ProfileModelGetter {
    Observable<? extends ProfileModel> getProfile();
    /**
     * Returns the model directly, without the Observable wrapper used by getProfile.
     */
    ProfileModel getProfileSimple();
    String getId();
}
