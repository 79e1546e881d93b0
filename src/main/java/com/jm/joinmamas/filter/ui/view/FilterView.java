/*
 * Declares what the filter presenter can ask of the screen, on top of LceController's load,
 * content and error contract: resolving location status, login prompts, refreshing children types
 * and location, opening the settings dialog and finishing with a result.
 */
package com.jm.joinmamas.filter.ui.view;

import com.jm.joinmamas.filter.ui.viewmodel.FilterViewModel;
import com.jm.joinmamas.matching.repository.location.StatusErrorWrapper;

import unnamed.TransitionMode;
import unnamed.TransitionType;
import unnamed.LceController;

public interface FilterView extends LceController<FilterViewModel, FilterView.FilterError> {

    /**
     * FilterFragment.showError handles the first six values itself; NO_AUTH, GENERAL,
     * VERSION_OUTDATED and CONNECTION go to the base class.
     */
    enum FilterError {
        GOOGLE_API_CONNECTION,
        GOOGLE_API_SUSPENDED,
        @TransitionMode(mode = TransitionType.ONE_SHOT) PERMISSION_LOCATION_REQUIRED,
        @TransitionMode(mode = TransitionType.ONE_SHOT) LOCATION_FATAL,
        @TransitionMode(mode = TransitionType.ONE_SHOT) TIMEOUT_EXCEPTION,
        ERROR_GEOCODER,
        NO_AUTH,
        GENERAL,
        VERSION_OUTDATED,
        CONNECTION
    }

    void resolveLocationStatus(StatusErrorWrapper status);

    void requestSaveAsHomeLogin();

    // region ### ChildrenType ###

    void updateChildrenTypes();

    // endregion

    void updateLocation();

    void showOpenSettingsDialog();

    void requestSearchLogin();

    void finishWithResult();
}
