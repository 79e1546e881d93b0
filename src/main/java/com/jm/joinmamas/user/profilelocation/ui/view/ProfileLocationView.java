package com.jm.joinmamas.user.profilelocation.ui.view;

import com.jm.joinmamas.user.profilelocation.ui.viewmodel.ProfileLocationViewModel;

import unnamed.agc;

public interface ProfileLocationView extends agc<ProfileLocationViewModel, ProfileLocationView.ProfileLocationError> {
    enum ProfileLocationError {
		NO_AUTH
    }
}
