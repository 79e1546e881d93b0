/*
 * Saves a new or cleared profile location only for an authorised user: the returned Completable
 * checks authorisation first and only then writes through the ProfileEditor.
 */
package com.jm.joinmamas.user.profilelocation.interactor;

import com.jm.joinmamas.matching.ui.interactor.exceptions.NoAuthException;
import com.jm.joinmamas.user.auth.AuthManager;
import com.jm.joinmamas.user.model.profile.Location;
import com.jm.joinmamas.user.profile.logic.ProfileEditor;

import java.util.concurrent.Callable;

import rx.Completable;
import rx.Observable;

public class SetProfileLocation {
    private ProfileEditor profileEditor;
    private AuthManager authManager;

    public SetProfileLocation(ProfileEditor profileEditor, AuthManager authManager) {
        this.profileEditor = profileEditor;
        this.authManager = authManager;
    }

    /**
     * Nothing runs until subscription. A NoAuthException from the check ends the Completable with
     * an error and skips the write. A null location is passed on as is.
     */
    public Completable saveLocation(Location location) {
        return Observable.fromCallable((Callable<Boolean>) this::checkAuthorized)
                .map(isAuthorized -> applyLocation(location, isAuthorized))
                .toCompletable();
    }

    private Boolean applyLocation(Location loc, Boolean isAuthorized) {
        profileEditor.setLocation(loc);
        return true;
    }

    private Boolean checkAuthorized() throws Exception {
        if (!authManager.isAuthorized()) {
            throw new NoAuthException();
        }
        return true;
    }

}
