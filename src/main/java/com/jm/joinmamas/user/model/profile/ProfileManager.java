/*
 * Keeps the locally stored ProfileModel, reached through getModel, in step with the profile
 * service. Users from registration or from getMyProfile pass through applyUserProfile, which uses
 * the mapper to split each one into info, location, children and networks. Each ProfileModel
 * setter saves at once, so each part is persisted as soon as it is set. A location is stored only
 * after the server accepts it.
 */
package com.jm.joinmamas.user.model.profile;

import android.content.Context;

import com.jm.joinmamas.storage.storage.BaseModelManager;
import com.jm.joinmamas.storage.storage.StorageService;
import com.jm.joinmamas.user.auth.api.entity.User;
import com.jm.joinmamas.user.model.profile.mapper.UserToProfileMapper;
import com.jm.joinmamas.user.profile.api.ProfileService;

import rx.Completable;
import rx.Observable;

public class ProfileManager extends BaseModelManager<ProfileModel> implements ProfileModelGetter {

    private UserToProfileMapper mapper;
    private ProfileService profileService;

    public ProfileManager(Context context, StorageService storageService,
                          ProfileService profileService, UserToProfileMapper mapper) {

        super(context, storageService, ProfileModel.class);

        this.profileService = profileService;
        this.mapper = mapper;
    }

    /**
     * Nothing is stored until the result is subscribed; map then applies the user and emits the
     * same object again.
     */
    public Observable<User> saveProfile(User registeredUser) {

        return Observable.just(registeredUser)
                .map(this::applyUserProfile);
    }

    public Observable<User> fetchMyProfile() {
        return profileService.getMyProfile()
                .map(this::applyUserProfile);
    }

    @Override
    public Observable<ProfileModel> getProfile() {
        // getModel() runs when getProfile is called, not on subscription, so subscribers get the
        // model that existed at call time.
        return Observable.just(getModel());
    }

    @Override
    public ProfileModel getProfileSimple() {
        return getModel();
    }

    public Completable clearProfile() {
        // fromAction delays the reset until the Completable is subscribed.
        return Completable.fromAction(this::resetProfile);
    }

    /**
     * Each setter saves separately, so this causes four saves. Afterwards getId returns null,
     * because profileInfo is null.
     */
    private void resetProfile() {
        getModel().setProfileLocation(null);
        getModel().setProfileInfo(null);
        getModel().setProfileChildren(null);
        getModel().setProfileNetworks(null);
    }

    @Override
    public String getId() {
        return getModel().getId();
    }

    public Observable<Void> updateLocation(Location location) {
        // storeLocation runs only for items the service emits, so a failed call leaves the stored
        // location unchanged.
        return profileService.updateGeo(location.getLatitude(), location.getLongitude())
                .doOnNext(it -> storeLocation(location, it));
    }

    private void storeLocation(Location location, Void result) {
        getModel().setProfileLocation(location);
    }

    /**
     * Runs four setters, each of which saves; the user is returned unchanged so the method fits
     * into map.
     */
    public User applyUserProfile(User registeredUser) {
        getModel().setProfileInfo(mapper.toBasicProfileInfo(registeredUser));
        getModel().setProfileLocation(mapper.toLocation(registeredUser));
        getModel().setProfileChildren(mapper.toProfileChildren(registeredUser));
        getModel().setProfileNetworks(mapper.toNetworkList(registeredUser));
        return registeredUser;
    }

    public Observable<User> fetchNearbyProfile(double latitude, double longitude) {
        // Returns the service's result directly; the stored model is not touched.
        return profileService.setCurrentGeo(latitude, longitude);
    }

    public Completable deleteProfile() {
        // The id is read when deleteProfile is called, and it is null after clearProfile.
        return profileService.deleteUser(getModel().getId());
    }
}
