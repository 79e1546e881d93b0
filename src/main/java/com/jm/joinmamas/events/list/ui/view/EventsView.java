/*
 * View contract for the events list. It builds on a load/content/error controller typed with
 * EventsViewModel and the EventsError enum, and adds two location-related calls.
 */
package com.jm.joinmamas.events.list.ui.view;

import com.jm.joinmamas.events.list.ui.viewmodel.EventsViewModel;
import com.jm.joinmamas.matching.repository.location.StatusErrorWrapper;

import unnamed.LceController;
import unnamed.TransitionMode;
import unnamed.TransitionType;

public interface EventsView extends LceController<EventsViewModel, EventsView.EventsError> {

    void showOpenSettingsDialog();

    void resolveLocationStatus(StatusErrorWrapper statusError);

    /**
     * Api error
     */
    enum EventsError {
        /**
         * Four values carry the ONE_SHOT transition mode: NO_AUTH, both Google API errors and
         * PERMISSION_LOCATION_REQUIRED. The rest have no TransitionMode annotation.
         */
        @TransitionMode(mode = TransitionType.ONE_SHOT)
        NO_AUTH,
        NO_DATA,
        GENERAL,
        VERSION_OUTDATED,
        CONNECTION,
        @TransitionMode(mode = TransitionType.ONE_SHOT)
        GOOGLE_API_CONNECTION,
        @TransitionMode(mode = TransitionType.ONE_SHOT)
        GOOGLE_API_SUSPENDED,
        @TransitionMode(mode = TransitionType.ONE_SHOT)
        PERMISSION_LOCATION_REQUIRED,
        TIMEOUT_EXCEPTION,
    }

}
