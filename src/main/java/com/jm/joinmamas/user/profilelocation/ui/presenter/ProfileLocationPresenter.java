package com.jm.joinmamas.user.profilelocation.ui.presenter;

import com.jm.joinmamas.placeselector.ui.view.PlaceSelectorFragment;
import com.jm.joinmamas.user.profilelocation.ui.view.ProfileLocationView;

import unnamed.afh;

public interface ProfileLocationPresenter extends afh<ProfileLocationView>, PlaceSelectorFragment.Callback {
    void removeLocation();
}
