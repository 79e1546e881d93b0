/*
 * MVP presenter contract for the profile saver view, adding save and discard actions.
 */
package com.jm.joinmamas.user.profilesaver.ui.presenter;

import com.jm.joinmamas.user.profilesaver.ui.view.ProfileSaverView;

import unnamed.MvpPresenter;

public interface ProfileSaverPresenter extends MvpPresenter<ProfileSaverView> {
    void saveProfile();
    void discardChanges();
}
