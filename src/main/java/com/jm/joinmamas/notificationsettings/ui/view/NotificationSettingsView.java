/*
 * Contract the presenter uses to drive the notification settings screen: LCE rendering of the view
 * model plus two exits. The error enum declares no constants.
 */
package com.jm.joinmamas.notificationsettings.ui.view;

import com.jm.joinmamas.notificationsettings.ui.viewmodel.NotificationSettingsViewModel;

import unnamed.LceController;

public interface NotificationSettingsView extends LceController<NotificationSettingsViewModel, NotificationSettingsView.NotificationSettingsError> {


    void goToHomeScreen();

    void closeScreen();

    enum NotificationSettingsError {
    }
}
