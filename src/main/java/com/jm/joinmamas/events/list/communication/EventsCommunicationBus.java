/*
 * Sits between the events presenter and its view, implementing both interfaces. Presenter calls
 * are forwarded unchanged to the wrapped presenter from getPresenter(). View calls are not made
 * directly: each is handed to getNavigationResolver().dispatch as an EventsView method reference,
 * plus any argument. The presenter and view state come in through the constructor and are handed
 * to PresenterViewBus.
 */
package com.jm.joinmamas.events.list.communication;

import android.content.Context;

import com.jm.joinmamas.events.list.ui.presenter.EventsPresenter;
import com.jm.joinmamas.events.list.ui.view.EventsView;
import com.jm.joinmamas.events.list.ui.viewmodel.EventsViewModel;
import com.jm.joinmamas.events.list.ui.viewmodel.EventsViewState;
import com.jm.joinmamas.matching.repository.location.StatusErrorWrapper;

import unnamed.PresenterViewBus;

public class EventsCommunicationBus extends PresenterViewBus<EventsViewModel, EventsView.EventsError, EventsView, EventsPresenter, EventsViewState> implements EventsPresenter, EventsView {

    public EventsCommunicationBus(EventsPresenter presenter, EventsViewState state) {
        super(presenter, state);
    }

    /**
     * Presenter-side calls carry no extra logic: the arguments pass through as received.
     */
    @Override
    public void loadEvents() {
        getPresenter().loadEvents();
    }

    @Override
    public void onPermissionDenied() {
        getPresenter().onPermissionDenied();
    }

    @Override
    public void openEvent(Context context, String eventId) {
        getPresenter().openEvent(context, eventId);
    }

    /**
     * Passes the method reference and the error wrapper separately, so the resolver decides when
     * and on which view the call runs.
     */
    @Override
    public void resolveLocationStatus(StatusErrorWrapper errorWrapper) {
        getNavigationResolver().dispatch(EventsView::resolveLocationStatus, errorWrapper);
    }

    @Override
    public void showOpenSettingsDialog() {
        // Routed the same way as resolveLocationStatus.
        getNavigationResolver().dispatch(EventsView::showOpenSettingsDialog);
    }

}
