/*
 * View state for the notification settings screen. Every override only calls the MvpViewState
 * method, so attaching, saving and restoring behave as in the base class, typed to this screen's
 * model, error and view.
 */
package com.jm.joinmamas.notificationsettings.ui.viewmodel;

import com.jm.joinmamas.notificationsettings.ui.view.NotificationSettingsView;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import unnamed.MvpViewState;
import unnamed.PresenterProvider;

public class NotificationSettingsViewState extends MvpViewState<NotificationSettingsViewModel, NotificationSettingsView.NotificationSettingsError, NotificationSettingsView> {

    public NotificationSettingsViewState(PresenterProvider presenterProvider) {
        super(presenterProvider);
    }

    @Override
    public void attachView(NotificationSettingsView view) {
        super.attachView(view);
    }

    @Override
    public void writeState(ObjectOutputStream stream) throws IOException {
        // Saving and restoring use Java object streams. Anything written here must be read back in
        // readState in the same order.
        super.writeState(stream);
    }

    @Override
    public void readState(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        super.readState(stream);
    }
}
