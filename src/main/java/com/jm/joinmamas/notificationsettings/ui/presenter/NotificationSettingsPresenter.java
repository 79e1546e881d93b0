/*
 * Presenter contract for the notification settings screen: it takes checkbox changes by id, saves
 * the chosen settings and handles back navigation.
 */
package com.jm.joinmamas.notificationsettings.ui.presenter;

import com.jm.joinmamas.notificationsettings.ui.view.NotificationSettingsView;

import unnamed.MvpPresenter;

public interface NotificationSettingsPresenter extends MvpPresenter<NotificationSettingsView> {

  void updateCheckbox(String id, Boolean value, Object tag);

  void saveSettings();

  void onBackPressed();
}
