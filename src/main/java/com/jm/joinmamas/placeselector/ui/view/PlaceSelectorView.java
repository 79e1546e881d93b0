/*
 * Lists what the place-selection presenter can ask of its screen, on top of LceController: the
 * marker, the address list, the search spinner, the keyboard, the permission dialogs and the final
 * selection. PlaceSelectorError names the failures passed to showError, and every value except
 * GOOGLE_NOT_FOUND carries a ONE_SHOT transition mode.
 */
package com.jm.joinmamas.placeselector.ui.view;

import com.jm.joinmamas.matching.repository.location.LocationDetailData;
import com.jm.joinmamas.matching.repository.location.StatusErrorWrapper;
import com.jm.joinmamas.placeselector.ui.viewmodel.PlaceSelectorViewModel;
import com.jm.joinmamas.user.model.profile.Location;

import java.util.List;

import unnamed.TransitionMode;
import unnamed.TransitionType;
import unnamed.LceController;

public interface PlaceSelectorView extends LceController<PlaceSelectorViewModel, PlaceSelectorView.PlaceSelectorError> {

    void showLocationResolution(StatusErrorWrapper statusErrorWrapper);

    void showMyLocation(Location location);

    void showAddressResults(List<LocationDetailData> addressList);

    void showOpenSettingsDialog();

    void hideHomeLocation();

    void showAddressSearching();

    void hideAddressSearching();

    void hideKeyboard();

    void removeAddressMarker();

    /**
     * Redraws the marker, the address text and the camera from the current view model.
     */
    void refreshMap();

    void requestLocationPermission();

    void centerOnLocation();

    /**
     * Hands the current marker position, or a cancel, to whoever the view reports to.
     */
    void notifySelected();

    /**
     * In the fragment, each value leads to a snackbar, a permission request or nothing;
     * GOOGLE_NOT_FOUND alone has no transition mode.
     */
    enum PlaceSelectorError {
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
