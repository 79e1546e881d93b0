/*
 * Keeps a view model's changed flag in step with two streams, the profile editor's change notifier
 * and the inverted auth status, and pushes it to the view on the main thread. Save and discard are
 * handed to the profile editor, and save errors go to a handler built in attachView. Every
 * subscription joins one CompositeSubscription, which destroy clears.
 */
package com.jm.joinmamas.user.profilesaver.ui.presenter;

import android.os.Bundle;

import com.jm.joinmamas.api.utils.RetrofitErrorMapper;
import com.jm.joinmamas.user.auth.AuthManager;
import com.jm.joinmamas.user.profile.logic.ProfileEditor;
import com.jm.joinmamas.user.profilesaver.ui.view.ProfileSaverView;
import com.jm.joinmamas.user.profilesaver.ui.viewmodel.ProfileSaverViewModel;
import com.jm.joinmamas.user.profilesaver.ui.viewmodel.mapper.ProfileSaverMapper;
import com.jm.joinmamas.utils.error.HandleError;

import unnamed.Acceptor;
import rx.subscriptions.CompositeSubscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProfileSaverPresenterImpl
        implements
        Acceptor<ProfileSaverViewModel>,
        ProfileSaverPresenter {
    private ProfileSaverMapper mapper;
    private CompositeSubscription subscriptions;
    private ProfileSaverView view;
    private ProfileSaverViewModel viewModel;
    private HandleError<ProfileSaverView.ProfileSaverError> errorHandler;
    private ProfileEditor profileEditor;
    private AuthManager authManager;

    public ProfileSaverPresenterImpl(ProfileSaverMapper profileSaverMapper, ProfileEditor profileEditor, AuthManager authManager) {
        this.profileEditor = profileEditor;
        this.authManager = authManager;
        subscriptions = new CompositeSubscription();
        mapper = profileSaverMapper;
        viewModel = new ProfileSaverViewModel();
        // Both streams feed setData, so the changed flag reflects whichever stream emitted last.
        observeChangeNotifier();
        observeAuthStatus();
    }

    private void observeChangeNotifier() {
        subscriptions.add(profileEditor.getChangeNotifier()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::setData));
    }

    // A user who is not authenticated is reported as having changes.
    private void observeAuthStatus() {
        subscriptions.add(authManager.getAuthStatusObservable()
            .map(ProfileSaverPresenterImpl::invert)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::setData));
    }

    private static Boolean invert(Boolean data) {
        return !data;
    }

    /**
     * Writes the flag into the one view model, hands that same instance to the view, then forces
     * the content state so the fragment decides again whether to show its panel; it expects a view
     * to be attached.
     */
    private void setData(boolean changed) {
        viewModel.setChanged(changed);
        view.setData(viewModel);
        view.showContent();
    }

    @Override
    public void destroy() {
        subscriptions.clear();
    }

    @Override
    public void saveState(Bundle instanceState) {}


    @Override
    public void accept(ProfileSaverViewModel model) {
        // A null model keeps the current one, so viewModel is never set to null here.
        viewModel = model == null? viewModel : model;
    }

    @Override
    public void init(Bundle bundle, Bundle extras) {}

    @Override
    public void attachView(ProfileSaverView view) {
        this.view = view;
        // Rebuilt on every attach around the new view with RetrofitErrorMapper; saveProfile reads
        // this field when it subscribes, so attachView must come first.
        errorHandler = HandleError.wrap(view, ProfileSaverView.ProfileSaverError.class)
                .withMapper(RetrofitErrorMapper.get())
                .build();
    }

    @Override
    public void detachView() {view = null;}

    @Override
    public void saveProfile() {
        // The save runs on the io scheduler and reports back on the main thread; joining the
        // shared set lets destroy cancel a save still in flight.
        subscriptions.add(profileEditor.save()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onSaveSuccess, errorHandler::accept));
    }

    /**
     * A successful save is reported through showSaveSuccess, which the fragment shows as the
     * saved-success toast.
     */
    private void onSaveSuccess() {
        view.showSaveSuccess();
    }

    @Override
    public void discardChanges() {
        // Completion and errors are both ignored here; adding the subscription only lets destroy
        // cancel the reload.
        subscriptions.add(profileEditor.loadProfile().subscribe(() -> { }, error -> { }));
    }
}
