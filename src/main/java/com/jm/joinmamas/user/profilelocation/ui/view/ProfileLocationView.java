/*
 * View contract for the profile location screen: an LCE controller fed ProfileLocationViewModel
 * whose only error kind is NO_AUTH.
 */
package com.jm.joinmamas.user.profilelocation.ui.view;

import com.jm.joinmamas.user.profilelocation.ui.viewmodel.ProfileLocationViewModel;

import unnamed.LceController;

public interface ProfileLocationView extends LceController<ProfileLocationViewModel, ProfileLocationView.ProfileLocationError> {
    enum ProfileLocationError {
		NO_AUTH
    }
}
