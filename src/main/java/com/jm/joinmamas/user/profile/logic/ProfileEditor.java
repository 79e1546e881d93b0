/*
 * Keeps a local editable copy of the user's profile, reports unsaved changes and pushes edits to
 * the server. Each setter changes the model held by BaseModelManager and then calls refreshModel,
 * which compares it with the profile from ProfileManager and emits on changeSubject. save fetches
 * the remote user, merges the local model into it through ProfileToUserMapper, uploads the photo
 * and the profile, reloads the profile and copies it back. loadProfile and clearProfile reset the
 * local copy, and several subjects let screens follow change, progress and save state.
 */
package com.jm.joinmamas.user.profile.logic;

import android.content.Context;
import android.util.Log;

import com.jm.joinmamas.R;
import com.jm.joinmamas.matching.api.entity.Network;
import com.jm.joinmamas.matching.api.entity.NetworkType;
import com.jm.joinmamas.storage.storage.BaseModelManager;
import com.jm.joinmamas.storage.storage.StorageService;
import com.jm.joinmamas.user.auth.api.entity.User;
import com.jm.joinmamas.user.model.profile.Location;
import com.jm.joinmamas.user.model.profile.ProfileChildren;
import com.jm.joinmamas.user.model.profile.ProfileManager;
import com.jm.joinmamas.user.model.profile.ProfileModel;
import com.jm.joinmamas.user.model.profile.ProfileModelGetter;
import com.jm.joinmamas.user.profile.api.ProfileService;
import com.jm.joinmamas.user.profile.api.entity.Photo;
import com.jm.joinmamas.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.subjects.PublishSubject;

import unnamed.RxTransformers;
import rx.Completable;
import rx.Observable;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

public class ProfileEditor extends BaseModelManager<ProfileEditableModel> implements ProfileModelGetter {

    private static final String TAG = "ProfileEditor";

    private ProfileManager profileManager;
    private ProfileService profileService;
    private ProfileToUserMapper profileToUserMapper;

    // Sends true when there are unsaved changes in edited model
    // Sends false when there are no unsaved changes
    private BehaviorSubject<Boolean> changeSubject = BehaviorSubject.create(false);
    /**
     * Emits false after a save or load and true after clearProfile, unlike changeSubject, which
     * follows every edit.
     */
    private BehaviorSubject<Boolean> globalChangeSubject = BehaviorSubject.create(false);
    /**
     * Set to true and false by showProgressAction and hideProgressAction, which save hands to
     * RxTransformers.loading.
     */
    private BehaviorSubject<Boolean> progressSubject = BehaviorSubject.create(false);
    /**
     * Emits null once for each save that completes.
     */
    private PublishSubject<Void> profileSavedSubject = PublishSubject.create();
    /**
     * Only its length is used, to bound the interests string in setInterests.
     */
    private String[] filterInterests;

    /**
     * Stored as fields so each save passes the same Runnable instances to the loading transformer.
     */
    private Runnable showProgressAction = this::showProgress;
    private Runnable hideProgressAction = this::hideProgress;

    public ProfileEditor(Context context,
                         StorageService storageService,
                         ProfileManager profileManager,
                         ProfileService profileService,
                         ProfileToUserMapper profileToUserMapper) {
        super(context, storageService, ProfileEditableModel.class);
        this.profileManager = profileManager;
        this.profileService = profileService;
        this.profileToUserMapper = profileToUserMapper;
        filterInterests = context.getResources().getStringArray(R.array.filter_interests);
    }

    /**
     * Return local data async
     *
     * @return profile considering local changes in editable model
     */
    @Override
    public Observable<ProfileEditableModel> getProfile() {
        // When the local model has info, location or children it is returned as is; otherwise the
        // remote profile is copied into it, which also triggers the model's own save().
        return Observable.just(getModel())
                .filter(ProfileEditableModel::isNotEmpty)
                .switchIfEmpty(profileManager.getProfile().map(profile -> copyFromRemote(profile)));
    }

    /**
     * Returns the held model instance rather than the remote one, so later setters and subscribers
     * work on the same object.
     */
    private ProfileEditableModel copyFromRemote(ProfileModel pm) {
        getModel().copyFields(pm);
        return getModel();
    }

    /**
     * Don't use in ProfileEditor
     */
    @Override
    public ProfileModel getProfileSimple() {
        // This editor only serves profiles asynchronously through getProfile.
        throw new UnsupportedOperationException();
    }

    @Override
    public String getId() {
        return getModel().getId();
    }

    public void setLocation(Location location) {
        getModel().setProfileLocation(location);
        refreshModel();
    }

    public void setProfileAvatar(Photo photo) {
        // Setters that go through getProfileInfo() need profile info to be present; after
        // clearProfile it is null and they throw NullPointerException.
        getModel().getProfileInfo().setAvatar(photo);
        refreshModel();
    }

    public void setProfileBirthDate(Date birthDate) {
        getModel().getProfileInfo().setBirthDate(birthDate);
        refreshModel();
    }

    public void setAbout(String about) {
        getModel().getProfileInfo().setAbout(about);
        refreshModel();
    }

    public void setInterests(String interests) {
        // The string is passed through StringUtils.fitToLength with the number of entries in
        // R.array.filter_interests, tying its length to that resource.
        getModel().getProfileInfo().setInterests(StringUtils.fitToLength(interests, filterInterests.length));
        refreshModel();
    }

    public void setChildren(ProfileChildren children) {
        getModel().setProfileChildren(children);
        refreshModel();
    }


    public void removeHobby(Integer hobbyId) {
        getModel().getProfileInfo().removeHobby(hobbyId);
        refreshModel();
    }

    public void setHobby(List<Integer> hobbys) {
        getModel().getProfileInfo().setHobbies(hobbys);
        refreshModel();
    }

    public void setDeliveryDate(Date deliveryDate) {
        getModel().getProfileInfo().setEstimatedBirthDate(deliveryDate);
        refreshModel();
    }

    /**
     * Add new network to list or update existing network
     * @param network Network to add or update
     */
    public void addOrUpdateNetwork(Network network) {
        // A missing list is created and attached to the model so the added network is kept.
        List<Network> networks = getModel().getNetworks();
        if (networks == null) {
            networks = new ArrayList<>();
            getModel().setProfileNetworks(networks);
        }

        Network oldNetwork = null;
        for (Network n : networks) {
            // Networks are matched by type only. On a match every entry of that type gets the new
            // URL; otherwise the given object itself is appended.
            if (n.getType() == network.getType()) {
                oldNetwork = n;
                break;
            }
        }

        if (oldNetwork != null) {
            for (Network n : networks) {
                if (n.getType() == network.getType()) {
                    n.setUrl(network.getUrl());
                }
            }
        } else {
            networks.add(network);
        }

        refreshModel();
    }

    public void removeNetwork(NetworkType networkType) {
        List<Network> networks = getModel().getNetworks();
        // A fresh list here is not attached to the model, so nothing is found and no refresh
        // happens.
        if (networks == null) {
            networks = new ArrayList<>();
        }

        Network oldNetwork = null;
        for (Network n : networks) {
            if (n.getType() == networkType) {
                oldNetwork = n;
                break;
            }
        }

        if (oldNetwork != null) {
            // Only the first entry of that type is removed, and changes are rechecked only when
            // something was removed.
            networks.remove(oldNetwork);
            refreshModel();
        }
    }

    public void setLanguages(List<String> languages) {
        getModel().getProfileInfo().setLanguages(languages);
        refreshModel();
    }

    /**
     * Fetch user profile and apply changes that were made to local model
     * @return Completable, when completed, local model and remote data are synced
     */
    public Completable save() {
        // Steps run in order: fetch the server user, merge local edits, upload the photo, update
        // the profile, make ProfileManager use the returned user, then copy the reloaded profile
        // back and clear the change flags. The casts are needed because the helpers return raw
        // Observables. Progress shows while the chain runs, and the saved event fires only on
        // completion, not on error.
        return profileManager.fetchMyProfile()
                .map(user -> mapToUser(user))
                .flatMap(user -> uploadPhoto(user))
                .flatMap(user -> updateProfile((User) user))
                .flatMap(user -> reloadProfile((User) user))
                .map(profile -> applySavedModel((ProfileModel) profile))
                .compose(RxTransformers.loading(showProgressAction, hideProgressAction))
                .doOnCompleted(this::notifyProfileSaved)
                .toCompletable();
    }

    /**
     * Inject saved changes into existing remote User model
     * @param user User model fetched from remote
     * @return User model with local changes applied to it
     */
    private User mapToUser(User user) {
        return profileToUserMapper.mapProfileToUser(user, getModel());
    }

    private Observable uploadPhoto(User user) {
        return profileService.updatePhoto(user);
    }

    private Observable updateProfile(User user) {
        return profileService.updateMyProfile(user);
    }

    /**
     * Forces refresh of remote cached data
     */
    private Observable reloadProfile(User user) {
        // Applying the user before getProfile makes the reload return the just-saved data instead
        // of the earlier cached profile.
        profileManager.applyUserProfile(user);
        return profileManager.getProfile();
    }

    private Boolean applySavedModel(ProfileModel pModel) {
        // After the saved profile is copied in, local and remote match, so both change subjects go
        // back to false.
        getModel().copyFields(pModel);
        changeSubject.onNext(false);
        globalChangeSubject.onNext(false);
        return true;
    }

    private void notifyProfileSaved() {
        profileSavedSubject.onNext(null);
    }

    public Completable loadProfile() {
        // The Boolean results are discarded; the Completable ends when getProfile ends or fails.
        return Completable.fromObservable(
                profileManager.getProfile()
                        .map(profile -> applyLoadedModel(profile))
        );
    }

    private Boolean applyLoadedModel(ProfileModel pModel) {
        getModel().copyFields(pModel);
        changeSubject.onNext(false);
        globalChangeSubject.onNext(false);
        return true;
    }

    public void refreshModel() {
        // The result arrives through an untracked subscription; errors are only printed, and
        // changeSubject then keeps its last value.
        profileManager
                .getProfile()
                .map(profile -> isSameAsModel(profile))
                .subscribe(equals -> notifyModelChanged(equals), (Action1<Throwable>) Throwable::printStackTrace);
    }

    private Boolean isSameAsModel(ProfileModel profile) {
        // Relies on ProfileModel.equals: for example, changing only the about text makes this
        // false, so changeSubject emits true.
        return profile.equals(getModel());
    }

    private void notifyModelChanged(Boolean equals) {
        changeSubject.onNext(!equals);
        Log.i(TAG, "notifyModelChanged: Are profiles equal? " + equals);
    }

    public Observable<Boolean> getChangeNotifier() {
        return changeSubject.asObservable();
    }

    public Observable<Boolean> getGlobalChangeNotifier() {
        return globalChangeSubject.asObservable();
    }

    public Observable<Boolean> getProgressNotifier() {
        return progressSubject.asObservable();
    }

    public Observable<Void> getProfileSavedNotifier() {
        return profileSavedSubject.asObservable();
    }

    public Completable clearProfile() {
        return Completable.fromAction(
                () -> resetProfile()
        );
    }

    private void resetProfile() {
        // Clearing first and then refreshing makes changeSubject report the empty model as
        // different from the remote profile before the global flag is raised.
        getModel().setEmpty();
        refreshModel();
        globalChangeSubject.onNext(true);
    }

    private void showProgress() {
        progressSubject.onNext(true);
    }

    private void hideProgress() {
        progressSubject.onNext(false);
    }
}
