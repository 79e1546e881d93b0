/*
 * Sits between the notification settings screen and its presenter by implementing both interfaces.
 * User actions coming from the view are forwarded to the wrapped presenter. Navigation requests
 * coming from the presenter go to the base class's navigation resolver. The presenter and view
 * state given to the constructor are passed on to the base class.
 */
package com.jm.joinmamas.notificationsettings.communication;

import com.jm.joinmamas.notificationsettings.ui.presenter.NotificationSettingsPresenter;
import com.jm.joinmamas.notificationsettings.ui.view.NotificationSettingsView;
import com.jm.joinmamas.notificationsettings.ui.viewmodel.NotificationSettingsViewModel;
import com.jm.joinmamas.notificationsettings.ui.viewmodel.NotificationSettingsViewState;

import unnamed.PresenterViewBus;

public class NotificationSettingsCommunicationBus
	extends PresenterViewBus<NotificationSettingsViewModel, NotificationSettingsView.NotificationSettingsError, NotificationSettingsView, NotificationSettingsPresenter, NotificationSettingsViewState>
	implements NotificationSettingsPresenter, NotificationSettingsView {

	public NotificationSettingsCommunicationBus(NotificationSettingsPresenter presenter, NotificationSettingsViewState viewState) {
		super(presenter, viewState);
	}

	@Override
	public void updateCheckbox(String key, Boolean value, Object extra) {
		getPresenter().updateCheckbox(key, value, extra);
	}

	@Override
	public void saveSettings() {
		getPresenter().saveSettings();
	}

	@Override
	public void onBackPressed() {
		getPresenter().onBackPressed();
	}

	@Override
	public void goToHomeScreen() {
		// If no view is attached, the navigation resolver holds the call until one attaches.
		getNavigationResolver().dispatch(NotificationSettingsView::goToHomeScreen);
	}

	@Override
	public void closeScreen() {
		// Like goToHomeScreen, this goes through the navigation resolver instead of a null-checked
		// direct call.
		getNavigationResolver().dispatch(NotificationSettingsView::closeScreen);
	}
}
