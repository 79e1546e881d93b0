/*
 * View contract for the location step. It covers the LCE controller's data and error calls, plus a
 * hook to launch a location resolution and one to show the permission dialog.
 */
package com.jm.joinmamas.intro.introlocation.ui.view;

import com.jm.joinmamas.intro.introlocation.ui.viewmodel.IntroLocationViewModel;
import com.jm.joinmamas.matching.repository.location.StatusErrorWrapper;

import unnamed.LceController;
import unnamed.TransitionMode;
import unnamed.TransitionType;

public interface IntroLocationView extends
        LceController<IntroLocationViewModel, IntroLocationView.IntroLocationError> {

    void startResolution(StatusErrorWrapper status);

    void showPermissionDialog();

    /**
     * IntroLocationFragment.showError handles the first six values itself; the last four fall
     * through to its superclass.
     */
    enum IntroLocationError {
        GOOGLE_API_CONNECTION,
        GOOGLE_API_SUSPENDED,
        @TransitionMode(mode = TransitionType.ONE_SHOT)
        PERMISSION_LOCATION_REQUIRED,
        @TransitionMode(mode = TransitionType.ONE_SHOT)
        LOCATION_FATAL,
        @TransitionMode(mode = TransitionType.ONE_SHOT)
        TIMEOUT_EXCEPTION,
        ERROR_GEOCODER,
        NO_AUTH,
        GENERAL,
        VERSION_OUTDATED,
        CONNECTION
    }
}
