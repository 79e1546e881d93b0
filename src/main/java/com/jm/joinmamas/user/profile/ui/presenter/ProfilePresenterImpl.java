/*
 * Presents and edits the signed-in user's profile by keeping three things in step: a ProfileEditor
 * holding pending edits and the local profile, a ProfileViewModel rendered through the attached
 * ProfileView, and GDPR settings from GdprManager. Each edit method writes to the editor, mirrors
 * the change into the view model and re-renders with setData then showContent. Loading zips the
 * editor's profile with freshly loaded GDPR settings into nested Pairs, drops empty profiles and
 * maps the rest to a new view model. Every subscription lives in one CompositeSubscription cleared
 * by destroy, and attachView must run before anything touches the view or errorHandler.
 */
package com.jm.joinmamas.user.profile.ui.presenter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.jm.joinmamas.auth.logout.LogoutInteractor;
import com.jm.joinmamas.gdpr.model.GdprManager;
import com.jm.joinmamas.gdpr.model.NotificationType;
import com.jm.joinmamas.gdpr.model.SettingsNotification;
import com.jm.joinmamas.matching.api.entity.Network;
import com.jm.joinmamas.matching.api.entity.NetworkType;
import com.jm.joinmamas.user.auth.AuthManager;
import com.jm.joinmamas.user.auth.api.entity.User;
import com.jm.joinmamas.user.hobbiesselector.ui.viewmodel.HobbyViewModel;
import com.jm.joinmamas.user.model.profile.ProfileManager;
import com.jm.joinmamas.user.model.profile.ProfileModel;
import com.jm.joinmamas.user.profile.api.entity.Photo;
import com.jm.joinmamas.user.profile.logic.ProfileEditableModel;
import com.jm.joinmamas.user.profile.logic.ProfileEditor;
import com.jm.joinmamas.user.profile.ui.view.ProfileView;
import com.jm.joinmamas.user.profile.ui.viewmodel.ProfileViewModel;
import com.jm.joinmamas.user.profile.ui.viewmodel.mapper.ProfileMapper;
import com.jm.joinmamas.utils.JmDateUtils;
import com.jm.joinmamas.utils.Pair;
import com.jm.joinmamas.utils.error.HandleError;
import com.jm.joinmamas.utils.error.image.ImageErrorMapper;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import unnamed.PhotoPathResolver;
import unnamed.RxTransformers;
import rx.Completable;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ProfilePresenterImpl implements ProfilePresenter {

    private ProfileView view;
    /**
     * Built in attachView for the current view; setImagePath depends on it, so it stays null until
     * a view is attached.
     */
    private HandleError<ProfileView.ProfileError> errorHandler;

    private Context context;
    private ProfileEditor profileEditor;
    private ProfileMapper mapper;
    private AuthManager authManager;
    /**
     * Holds every Rx subscription this presenter starts; destroy calls clear, which unsubscribes
     * them all and leaves the composite usable for new ones.
     */
    private CompositeSubscription disposables;
    private LogoutInteractor logoutInteractor;
    /**
     * Current screen state; edit methods mutate it in place, while loads replace it with a freshly
     * mapped instance.
     */
    private ProfileViewModel viewModel;
    private ProfileManager profileManager;
    private GdprManager gdprManager;

    public ProfilePresenterImpl(Context context,
                                ProfileMapper mapper,
                                ProfileEditor profileEditor,
                                AuthManager authManager,
                                ProfileManager profileManager,
                                LogoutInteractor logoutInteractor,
                                GdprManager gdprManager) {
        this.context = context;
        this.profileEditor = profileEditor;
        this.logoutInteractor = logoutInteractor;
        this.disposables = new CompositeSubscription();
        this.mapper = mapper;
        this.profileManager = profileManager;
        this.authManager = authManager;
        this.gdprManager = gdprManager;
        // Placeholder until the first load completes: null fields, an empty hobby list and the
        // three flags false, so edit methods have a non-null model to update.
        this.viewModel = new ProfileViewModel(null, null, null, null,
                null, null, null,
                Collections.emptyList(), false, false, false);
        // Subscribed here, before any view is attached: each emission of the editor's global
        // change notifier, observed on the main thread, triggers loadProfileData.
        subscribeToNotifications();
    }

    @Override
    public void destroy() {
        disposables.clear();
    }

    @Override
    public void init(Bundle savedState, Bundle persistentState) {
        // ignore
    }

    @Override
    public void saveState(Bundle outState) {
        // ignore
    }

    @Override
    public void attachView(ProfileView view) {
        this.view = view;
        // Errors from setImagePath go through this handler, which is built for this view with
        // ImageErrorMapper attached.
        this.errorHandler = HandleError.of(view, ProfileView.ProfileError.class)
                .withMapper(new ImageErrorMapper())
                .build();

        // Each attach adds another progress subscription to disposables; only destroy releases
        // them.
        subscribeToProgress();
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void removeNetwork(NetworkType networkType) {
        // Removes the network from the pending edits first, then from the displayed model, then
        // re-renders; the other edit methods follow the same write, mirror, render order.
        profileEditor.removeNetwork(networkType);
        viewModel.removeNetwork(networkType);
        view.setData(viewModel);
        view.showContent();
    }

    @Override
    public void refresh() {
        // Unlike loadProfile, this reloads without passing the loading callbacks and without
        // fetching the remote profile first.
        loadProfileData();
    }

    @Override
    public void setAbout(String about) {
        profileEditor.setAbout(about);
    }

    @Override
    public void changeAvatar() {
        view.showImagePickerDialog();
    }

    @Override
    public void removeAvatar() {
        // Both the editor and the view model receive a Photo with an empty path rather than null.
        profileEditor.setProfileAvatar(new Photo(""));
        viewModel.setAvatar(new Photo(""));
        view.setData(viewModel);
        view.showContent();
    }

    @Override
    public void setImagePath(String imagePath) {
        try {
            // Any Throwable raised while resolving the path or applying the avatar is caught and
            // passed to errorHandler; if resolution throws, neither the editor nor the view model
            // changes.
            Photo avatar = new Photo(PhotoPathResolver.resolvePhotoPath(imagePath));
            profileEditor.setProfileAvatar(avatar);
            viewModel.setAvatar(avatar);
            view.setData(viewModel);
            view.showContent();
        } catch (Throwable throwable) {
            errorHandler.handle(throwable);
        }
    }

    @Override
    public void openBirthDatePicker() {
        view.showBirthDatePicker();
    }

    @Override
    public void setBirthDate(Date date) {
        // Only ages of 12 or more are accepted. For example, an age of 11 or a null age gives
        // TOO_YOUNG, a negative age gives FUTURE_BIRTH, and an age of 12 stores the date in both
        // the editor and the view model.
        Integer age = JmDateUtils.calcAgeYears(date);
        if (age != null && age >= 12) {
            profileEditor.setProfileBirthDate(date);
            viewModel.setBirthDate(date);
            view.setData(viewModel);
            view.showContent();
        } else  {
            ProfileView.ProfileError error;
            //noinspection ConstantConditions
            if (age != null && age < 0) {
                error = ProfileView.ProfileError.FUTURE_BIRTH;
            } else {
                error = ProfileView.ProfileError.TOO_YOUNG;
            }

            view.showError(error);
        }
    }

    @Override
    public void setDeliveryDate(Date deliveryDate) {
        viewModel.getPregnancyModel().setDeliveryDate(deliveryDate);
        profileEditor.setDeliveryDate(deliveryDate);
        view.setData(viewModel);
        view.showContent();
    }

    @Override
    public void removeHobby(HobbyViewModel hobbyViewModel) {
        // The editor is updated by hobby id, while the view model's list drops the entry by object
        // equality through List.remove.
        profileEditor.removeHobby(hobbyViewModel.getId());
        viewModel.getHobbies().remove(hobbyViewModel);
        view.setData(viewModel);
        view.showContent();
    }

    @Override
    public void setHobbies(List<HobbyViewModel> hobbies, List<Integer> hobbiesIds) {
        // Clears the current hobby list before setHobbies installs the new one; hobbiesIds go to
        // the editor separately and are not checked against hobbies.
        viewModel.getHobbies().clear();
        viewModel.setHobbies(hobbies);
        profileEditor.setHobby(hobbiesIds);
        view.setData(viewModel);
        view.showContent();
    }

    @Override
    public void loadProfile() {
        if(authManager.isAuthorized()) {
            // For each profile the editor emits, loadProfileStream zips a fresh profile snapshot
            // with newly loaded GDPR settings; empty profiles are dropped and the rest are mapped
            // to a ProfileViewModel. The chain passes showLoading and hideLoading to the loading
            // transformer, and errors are only printed.
            Observable<ProfileViewModel> profileObs = profileEditor.getProfile()
                    .asObservable()
                    .flatMap(profileModel -> loadProfileStream(profileModel))
                    .filter(pair -> isProfileNotEmpty(pair))
                    .map((pairProfileModel -> mapProfile(pairProfileModel)));

            // the local profile stream is used whether fetching the profile succeeds or fails
            disposables.add(profileManager.fetchMyProfile()
                    .flatMap(user -> passThroughOnUser(profileObs, user))
                    .onErrorResumeNext(ex -> passThroughOnError(profileObs, ex))
                    .compose(RxTransformers.schedulers())
                    .compose(RxTransformers.loading(() -> showLoading(), () -> hideLoading()))
                    .subscribe(model -> applyViewModel(model), Throwable::printStackTrace)
            );
        } else {
            // Without authorization the view is cleared with null data and shown the NO_AUTH
            // error; loadProfileData has the same branch.
            view.setData(null);
            view.showError(ProfileView.ProfileError.NO_AUTH);
        }
    }

    /**
     * Ignores its argument. Because fromCallable emits once, the zip emits at most one
     * Pair(profile, Pair(analytics flag, marketing notification)), and loadMarketingSettings runs
     * only after loadSettings completes.
     */
    private Observable<Pair> loadProfileStream(Object ignore) {
        return Observable
                .zip(profileEditor.getProfile(),
                        gdprManager.loadSettings()
                                .andThen(Observable.fromCallable(this::loadMarketingSettings)),
                        ProfilePresenterImpl::combineProfileAndSettings
                );
    }

    private static Pair combineProfileAndSettings(ProfileEditableModel profileModel, Pair settingsAndMarketing) {
        return new Pair<>(profileModel, settingsAndMarketing);
    }

    /**
     * The analytics flag comes first and the MARKETING notification second, which is the shape
     * mapper.map receives as its second argument.
     */
    private Pair loadMarketingSettings() throws Exception {
        return new Pair<>(gdprManager.isAnalyticsEnabled(),
                gdprManager.findNotification(NotificationType.MARKETING));
    }

    private static Boolean isProfileNotEmpty(Pair pair) {
        return ((ProfileEditableModel) pair.first).isNotEmpty();
    }

    private ProfileViewModel mapProfile(Pair pair) {
        // Casts the editable profile to ProfileModel for the mapper and passes the settings pair
        // through unchanged.
        return mapper.map((ProfileModel) pair.first, (Pair) pair.second);
    }

    private void hideLoading() {
        view.onContentLoaded();
    }

    private void showLoading() {
        view.loadIfNoData();
    }

    private void applyViewModel(ProfileViewModel model) {
        // Replaces the previous instance, so later edit methods mutate the freshly mapped model.
        this.viewModel = model;

        view.setData(viewModel);
        view.showContent();
    }

    private void subscribeToNotifications() {
        disposables.add(profileEditor.getGlobalChangeNotifier()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onNotificationChanged));
    }

    /**
     * The emitted Boolean is ignored; any emission at all triggers a reload.
     */
    private void onNotificationChanged(Boolean done) {
        loadProfileData();
    }

    private void loadProfileData() {
        if(authManager.isAuthorized()) {
            // Runs the same zip, filter and map as loadProfileStream, but only once and directly,
            // with no remote fetch and no loading callbacks; results go to updateViewModel and
            // errors are only printed.
            disposables.add(Observable
                    .zip(
                            profileEditor.getProfile(),
                            gdprManager.loadSettings()
                                    .andThen(Observable.fromCallable(this::loadSettings)),
                            ProfilePresenterImpl::combineModels)
                    .filter(pair -> hasProfileContent(pair))
                    .map(pair -> toViewModel(pair))
                    .compose(RxTransformers.schedulers())
                    .subscribe(this::updateViewModel,
                            Throwable::printStackTrace)
            );
        } else {
            view.setData(null);
            view.showError(ProfileView.ProfileError.NO_AUTH);
        }
    }

    /**
     * Builds the same settings pair as loadMarketingSettings: the analytics flag first, the
     * MARKETING notification second.
     */
    private Pair loadSettings() throws Exception {
        return new Pair<>(gdprManager.isAnalyticsEnabled(),
                gdprManager.findNotification(NotificationType.MARKETING));
    }

    private static Pair combineModels(ProfileEditableModel profile,
                                      Pair gdpr) {
        return new Pair<>(profile, gdpr);
    }

    private static Boolean hasProfileContent(Pair pair) {
        return ((ProfileEditableModel) pair.first).isNotEmpty();
    }

    private ProfileViewModel toViewModel(Pair pair) {
        return mapper.map((ProfileModel) pair.first, (Pair) pair.second);
    }

    private void updateViewModel(ProfileViewModel model) {
        this.viewModel = model;

        view.setData(viewModel);
        view.showContent();
    }

    @Override
    public void addNetwork(NetworkType networkType, String login) {
        // Adds or replaces the network in the editor as Network(type, login, true), then mirrors
        // only the type and login into the view model.
        profileEditor.addOrUpdateNetwork(new Network(networkType, login, true));
        viewModel.addNetwork(networkType, login);
        view.setData(viewModel);
        view.showContent();
    }

    @Override
    public void logout() {
        // Uploads pending GDPR updates on the io scheduler before logging out. Completable.defer
        // delays creating the logout Completable until the upload completes, and that completion
        // arrives on the main thread. If the upload fails, logout is never attempted and the error
        // is only logged; on success the view finishes with a result.
        disposables.add(gdprManager.uploadUpdates()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .andThen(Completable.defer(this::logoutSingle))
                .subscribe(this::onLogoutSuccess, ProfilePresenterImpl::logLogoutError));
    }

    private Completable logoutSingle() {
        return logoutInteractor.logout();
    }

    private void onLogoutSuccess() {
        view.finishWithResult();
    }

    private static void logLogoutError(Throwable throwable) {
        // Logged with an empty tag; String.valueOf turns a null message into the text "null"
        // instead of failing.
        Log.e("", String.valueOf(throwable.getLocalizedMessage()));
    }

    @Override
    public void deleteAccount() {
        // Runs the GDPR upload, then profile deletion, both subscribed on io, then the deferred
        // logout once completion reaches the main thread. A failure at any step stops the
        // remaining steps and is only logged; finishWithResult runs only when all three complete.
        disposables.add(gdprManager.uploadUpdates()
                .andThen(profileManager.deleteProfile())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .andThen(Completable.defer(this::deleteAccountSingle))
                .subscribe(this::onDeleteSuccess, ProfilePresenterImpl::logDeleteError));
    }

    private Completable deleteAccountSingle() {
        // Account deletion ends with the same logoutInteractor.logout call that logout uses.
        return logoutInteractor.logout();
    }

    private void onDeleteSuccess() {
        view.finishWithResult();
    }

    private static void logDeleteError(Throwable throwable) {
        Log.e("", String.valueOf(throwable.getLocalizedMessage()));
    }

    @Override
    public void setMarketingEmailsEnabled(boolean isChecked) {
        // One MARKETING notification carries both flags, so the push flag is read from the current
        // view model. For example, with pushes on and emails switched off, it sends
        // SettingsNotification(MARKETING, false, true); the view model is updated only after the
        // manager.
        gdprManager.updateNotification(new SettingsNotification(NotificationType.MARKETING,
                isChecked, viewModel.isMarketingPushesEnabled()));
        gdprManager.dismissOptionalItems();
        viewModel.setMarketingEmailsEnabled(isChecked);
        view.setData(viewModel);
        view.showContent();
    }

    @Override
    public void setMarketingPushesEnabled(boolean isChecked) {
        // Mirrors setMarketingEmailsEnabled, reading the email flag from the view model and taking
        // the push flag from the argument.
        gdprManager.updateNotification(new SettingsNotification(NotificationType.MARKETING,
                viewModel.isMarketingEmailsEnabled(), isChecked));
        gdprManager.dismissOptionalItems();
        viewModel.setMarketingPushesEnabled(isChecked);
        view.setData(viewModel);
        view.showContent();
    }

    private void subscribeToProgress() {
        // Progress emissions drive the view directly, independent of the loading callbacks used by
        // loadProfile.
        disposables.add(profileEditor.getProgressNotifier()
                .compose(RxTransformers.schedulers())
                .subscribe(this::onProgressChanged));
    }

    /**
     * true shows the loading state and false calls onContentLoaded.
     */
    private void onProgressChanged(Boolean data) {
        if (data) {
            view.loadIfNoData();
        } else {
            view.onContentLoaded();
        }
    }

    private static <T> Observable<T> passThroughOnError(Observable<T> profileObs, Throwable ignored) {
        // Discards the fetch error and continues with the local profile stream.
        return profileObs;
    }

    /**
     * Discards the fetched User; each User emission subscribes to the local stream again.
     */
    private static <T> Observable<T> passThroughOnUser(Observable<T> profileObs, User user) {
        return profileObs;
    }
}
