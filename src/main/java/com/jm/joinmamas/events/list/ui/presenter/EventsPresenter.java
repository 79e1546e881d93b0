/*
 * Presenter contract for the events list: load events, open one by id, and handle a denied
 * permission.
 */
package com.jm.joinmamas.events.list.ui.presenter;

import android.content.Context;

import com.jm.joinmamas.events.list.ui.view.EventsView;

import unnamed.MvpPresenter;

public interface EventsPresenter extends MvpPresenter<EventsView> {

    void loadEvents();

    void openEvent(Context context, String eventId);

    void onPermissionDenied();
}
