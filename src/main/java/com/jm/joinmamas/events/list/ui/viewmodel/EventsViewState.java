/*
 * Binds MvpViewState to EventsViewModel, EventsError and EventsView. The constructor passes its
 * PresenterProvider up, and attachView, writeState and readState each only call the superclass, so
 * all behaviour lives in MvpViewState.
 */
package com.jm.joinmamas.events.list.ui.viewmodel;

import com.jm.joinmamas.events.list.ui.view.EventsView;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import unnamed.MvpViewState;
import unnamed.PresenterProvider;

public class EventsViewState extends MvpViewState<EventsViewModel, EventsView.EventsError, EventsView> {

    public EventsViewState(PresenterProvider presenterProvider) {
        super(presenterProvider);
    }

    @Override
    public void attachView(EventsView view) {
        super.attachView(view);
    }

    @Override
    public void writeState(ObjectOutputStream out) throws IOException {
        super.writeState(out);
    }

    @Override
    public void readState(ObjectInputStream in) throws IOException, ClassNotFoundException {
        super.readState(in);
    }
}
