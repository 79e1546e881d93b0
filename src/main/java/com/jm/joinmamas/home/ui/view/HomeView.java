/*
 * Defines what the home screen's view must do. It is an LceController over HomeViewModel with
 * HomeError as its error type, and it adds navigation, sharing, feedback and location actions that
 * a caller can trigger.
 */
package com.jm.joinmamas.home.ui.view;

import com.jm.joinmamas.home.ui.viewmodel.HomeViewModel;
import com.jm.joinmamas.matching.repository.location.StatusErrorWrapper;
import com.jm.joinmamas.matching.ui.viewmodel.UserViewModel;

import unnamed.LceController;
import unnamed.TransitionMode;
import unnamed.TransitionType;

public interface HomeView extends LceController<HomeViewModel, HomeView.HomeError> {

    /**
     * Error kinds the view can be given; GOOGLE_API_CONNECTION, GOOGLE_API_SUSPENDED,
     * PERMISSION_LOCATION_REQUIRED and NO_AUTH carry a ONE_SHOT TransitionMode, the others carry
     * no annotation.
     */
    enum HomeError {
        @TransitionMode(mode = TransitionType.ONE_SHOT)
        GOOGLE_API_CONNECTION,
        @TransitionMode(mode = TransitionType.ONE_SHOT)
        GOOGLE_API_SUSPENDED,
        @TransitionMode(mode = TransitionType.ONE_SHOT)
        PERMISSION_LOCATION_REQUIRED,
        @TransitionMode(mode = TransitionType.ONE_SHOT)
        NO_AUTH, NO_DATA, GENERAL, VERSION_OUTDATED, CONNECTION, GOOGLE_NOT_FOUND
    }

    void shareAppLink();

    void openMatchingList();

    void sendFeedback();

    void openMatchingMap();

    void showUserInfo(UserViewModel data);

    /**
     * Receives a StatusErrorWrapper from the location repository for the view to act on.
     */
    void resolveLocationStatus(StatusErrorWrapper status);

    void showOpenSettingsDialog();
}
