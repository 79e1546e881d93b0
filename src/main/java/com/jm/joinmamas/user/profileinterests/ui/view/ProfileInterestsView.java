/*
 * Load-content-error view contract over the interests view model; its error enum declares no
 * values.
 */
package com.jm.joinmamas.user.profileinterests.ui.view;

import com.jm.joinmamas.user.profileinterests.ui.viewmodel.ProfileInterestsViewModel;

import unnamed.LceController;

public interface ProfileInterestsView extends LceController<ProfileInterestsViewModel,
        ProfileInterestsView.ProfileInterestsError> {

    enum ProfileInterestsError {


    }


}
