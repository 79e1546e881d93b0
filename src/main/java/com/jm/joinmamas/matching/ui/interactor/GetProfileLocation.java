/*
 * Gives the location stored in the user's profile, but only when the user is authorized. The auth
 * check runs lazily when the stream is subscribed. A false check makes the stream fail with
 * NoAuthException. Otherwise the stream switches to the profile getter's stream and maps each
 * emitted profile to its profile location. Every profile the getter emits yields one location.
 */
package com.jm.joinmamas.matching.ui.interactor;

import com.jm.joinmamas.matching.ui.interactor.exceptions.NoAuthException;
import com.jm.joinmamas.user.auth.AuthManager;
import com.jm.joinmamas.user.model.profile.Location;
import com.jm.joinmamas.user.model.profile.ProfileModel;
import com.jm.joinmamas.user.model.profile.ProfileModelGetter;

import java.util.concurrent.Callable;

import rx.Observable;

/**
 * {@link GetLocation} implementation that gets location stored in user profile
 */
public class GetProfileLocation implements GetLocation {

    private ProfileModelGetter profileGetter;
    private AuthManager authManager;

    public GetProfileLocation(ProfileModelGetter profileGetter, AuthManager authManager) {
        this.profileGetter = profileGetter;
        this.authManager = authManager;
    }

    @Override
    public Observable<Location> get() {
        // fromCallable defers checkAuthorized until subscription. A thrown NoAuthException then
        // arrives as onError instead of escaping get().
        return Observable.fromCallable((Callable<Boolean>) this::checkAuthorized)
                .flatMap(this::fetchProfile)
                .map(ProfileModel::getProfileLocation);
    }

    private Boolean checkAuthorized() throws Exception{
        if (!authManager.isAuthorized()) {
            throw new NoAuthException();
        }
        return true;
    }

    /**
     * The Boolean is always true here, since a failed check never reaches flatMap, so it is
     * ignored.
     */
    private Observable<? extends ProfileModel> fetchProfile(Boolean authorized) {
        return profileGetter.getProfile();
    }
}
