/*
 * Implements both the profile-saver presenter and view interfaces, so one object stands between
 * the screen and the presenter. Save and discard calls are forwarded to the presenter held by
 * PresenterViewBus. The success callback goes through the navigation resolver rather than straight
 * to a view. Both collaborators are fixed at construction and handed to the superclass.
 */
package com.jm.joinmamas.user.profilesaver.communication;

import com.jm.joinmamas.user.profilesaver.ui.presenter.ProfileSaverPresenter;
import com.jm.joinmamas.user.profilesaver.ui.view.ProfileSaverView;
import com.jm.joinmamas.user.profilesaver.ui.viewmodel.ProfileSaverViewModel;
import com.jm.joinmamas.user.profilesaver.ui.viewmodel.ProfileSaverViewState;

import unnamed.PresenterViewBus;

public class ProfileSaverCommunicationBus extends PresenterViewBus<ProfileSaverViewModel, ProfileSaverView.ProfileSaverError, ProfileSaverView, ProfileSaverPresenter, ProfileSaverViewState>
        implements ProfileSaverPresenter, ProfileSaverView {

    public ProfileSaverCommunicationBus(ProfileSaverPresenter presenter, ProfileSaverViewState viewState) {
        super(presenter, viewState);
    }

    @Override
    public void saveProfile() {
        // Delegates to the wrapped presenter, not to this bus, so the call cannot loop back into
        // itself.
        getPresenter().saveProfile();
    }

    @Override
    public void discardChanges() {
        getPresenter().discardChanges();
    }

    /**
     * Passed as a method reference so the resolver decides which view receives showSaveSuccess.
     */
    @Override
    public void showSaveSuccess() {
        getNavigationResolver().dispatch(ProfileSaverView::showSaveSuccess);
    }
}
