/*
 * Declares the Dagger component for notification settings, combining the app component's objects
 * with the module's bindings and exposing the presenter through HasPresenter.
 */
package com.jm.joinmamas.notificationsettings.di;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.notificationsettings.ui.presenter.NotificationSettingsPresenter;

import dagger.Component;

import unnamed.HasPresenter;

@Component(
    dependencies = AppComponent.class,
    modules = NotificationSettingsModule.class
)
public interface NotificationSettingsComponent extends HasPresenter<NotificationSettingsPresenter> {
}
