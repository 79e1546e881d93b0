/*
 * Declares how the notification settings objects are made: a mapper, a presenter implementation
 * built from it, shared-preferences storage, a view state over that storage, and a bus that wraps
 * the presenter and view state. The module has no scope annotations, so every call builds a new
 * object; reuse comes from the component wrapping these bindings in DoubleCheck.
 */
package com.jm.joinmamas.notificationsettings.di;

import android.content.Context;

import com.jm.joinmamas.gdpr.model.GdprManager;
import com.jm.joinmamas.notificationsettings.communication.NotificationSettingsCommunicationBus;
import com.jm.joinmamas.notificationsettings.ui.presenter.NotificationSettingsPresenter;
import com.jm.joinmamas.notificationsettings.ui.presenter.NotificationSettingsPresenterImpl;
import com.jm.joinmamas.notificationsettings.ui.viewmodel.NotificationSettingsViewState;
import com.jm.joinmamas.notificationsettings.ui.viewmodel.mapper.NotificationSettingsMapper;
import com.jm.joinmamas.notificationsettings.ui.viewmodel.mapper.NotificationSettingsMapperImpl;

import dagger.Provides;

import javax.inject.Named;

import unnamed.SharedPrefsViewStateStorage;
import unnamed.PresenterProvider;
import unnamed.SharedPrefsFactory;

@dagger.Module
public class NotificationSettingsModule {

	@Provides
	NotificationSettingsPresenter provideCommunicationBus(@Named("presenter") NotificationSettingsPresenter presenter,
														  NotificationSettingsViewState viewState) {
		return new NotificationSettingsCommunicationBus(presenter, viewState);
	}

	@Provides
	@Named("presenter")
	NotificationSettingsPresenter providePresenter(NotificationSettingsMapper mapper,
												   GdprManager gdprManager,
												   Context context) {
		return new NotificationSettingsPresenterImpl(mapper, gdprManager, context);
	}

	@Provides
	NotificationSettingsMapper provideMapper() {
		return new NotificationSettingsMapperImpl();
	}

	@Provides
	PresenterProvider provideViewStateStorage(Context context) {
		// The storage is keyed by the fixed name given to SharedPrefsFactory.
		return new SharedPrefsViewStateStorage(SharedPrefsFactory.create(context, "NotificationSettings"));
	}

	@Provides
	NotificationSettingsViewState provideViewState(PresenterProvider viewStateStorage) {
		return new NotificationSettingsViewState(viewStateStorage);
	}
}
