/*
 * Presenter contract for the profile location screen: view lifecycle, place selector callbacks,
 * plus removing the stored location.
 */
package com.jm.joinmamas.user.profilelocation.ui.presenter;

import com.jm.joinmamas.placeselector.ui.view.PlaceSelectorFragment;
import com.jm.joinmamas.user.profilelocation.ui.view.ProfileLocationView;

import unnamed.MvpPresenter;

public interface ProfileLocationPresenter extends MvpPresenter<ProfileLocationView>, PlaceSelectorFragment.Callback {
    void removeLocation();
}
