/*
 * Calls the presenter makes on the map screen, beyond the load, content and error handling from
 * LceController: the user's location, camera state, Play Services resolution, opening a user's
 * details, the settings dialog and clearing the location layer. MamasMapError lists the errors the
 * fragment's showError dispatches on.
 */
package com.jm.joinmamas.map.ui.view;

import android.location.Location;

import com.jm.joinmamas.map.model.MamasMapStateModel;
import com.jm.joinmamas.map.ui.viewmodel.MamasMapViewModel;
import com.jm.joinmamas.matching.repository.location.StatusErrorWrapper;
import com.jm.joinmamas.matching.ui.viewmodel.UserViewModel;

import unnamed.TransitionMode;
import unnamed.TransitionType;
import unnamed.LceController;

public interface MamasMapView extends LceController<MamasMapViewModel, MamasMapView.MamasMapError> {

    void onLocationUpdated(Location location);

    void showMapStateUpdate(MamasMapStateModel mamasMapStateModel);

    void showStatusError(StatusErrorWrapper wrapper);


    void openUserInfo(UserViewModel user);

    void showOpenSettingsDialog();

    void clearUserLocation();

    /**
     * Every value except GOOGLE_NOT_FOUND is marked ONE_SHOT. The fragment's showError handles
     * each value except VERSION_OUTDATED itself and passes that one to the base class.
     */
    enum MamasMapError {
        @TransitionMode(mode = TransitionType.ONE_SHOT)
        GOOGLE_API_CONNECTION,

        @TransitionMode(mode = TransitionType.ONE_SHOT)
        GOOGLE_API_SUSPENDED,

        @TransitionMode(mode = TransitionType.ONE_SHOT)
        PERMISSION_LOCATION_REQUIRED,

        @TransitionMode(mode = TransitionType.ONE_SHOT)
        GENERAL,

        @TransitionMode(mode = TransitionType.ONE_SHOT)
        VERSION_OUTDATED,

        @TransitionMode(mode = TransitionType.ONE_SHOT)
        CONNECTION,

        GOOGLE_NOT_FOUND
    }
}
