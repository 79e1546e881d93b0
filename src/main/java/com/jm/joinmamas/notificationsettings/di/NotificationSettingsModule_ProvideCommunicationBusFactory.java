/*
 * Supplies the communication bus by fetching the presenter and view state from their providers and
 * passing them to the module. It keeps no instance of its own, so each get builds a fresh bus; the
 * component wraps it in DoubleCheck to reuse one bus.
 */
package com.jm.joinmamas.notificationsettings.di;

import com.jm.joinmamas.notificationsettings.ui.presenter.NotificationSettingsPresenter;
import com.jm.joinmamas.notificationsettings.ui.viewmodel.NotificationSettingsViewState;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationSettingsModule_ProvideCommunicationBusFactory implements Factory<NotificationSettingsPresenter> {
  private final NotificationSettingsModule module;

  private final Provider<NotificationSettingsPresenter> presenterProvider;

  private final Provider<NotificationSettingsViewState> viewStateProvider;

  public NotificationSettingsModule_ProvideCommunicationBusFactory(
      NotificationSettingsModule module,
      Provider<NotificationSettingsPresenter> presenterProvider,
      Provider<NotificationSettingsViewState> viewStateProvider) {
    // These asserts check only when assertions are enabled; with them off, a null provider
    // surfaces as a NullPointerException on the first get.
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert viewStateProvider != null;
    this.viewStateProvider = viewStateProvider;
  }

  @Override
  public NotificationSettingsPresenter get() {
    // Arguments are resolved left to right, presenter before view state; a null result from the
    // module throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideCommunicationBus(presenterProvider.get(), viewStateProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationSettingsPresenter> create(
      NotificationSettingsModule module,
      Provider<NotificationSettingsPresenter> presenterProvider,
      Provider<NotificationSettingsViewState> viewStateProvider) {
    return new NotificationSettingsModule_ProvideCommunicationBusFactory(
        module, presenterProvider, viewStateProvider);
  }
}
