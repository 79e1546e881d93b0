/*
 * Supplies the view state by fetching the storage from its provider and passing it to the module's
 * provideViewState. Nothing is cached here, so each get builds a new view state over whatever
 * storage the provider returns.
 */
package com.jm.joinmamas.notificationsettings.di;

import com.jm.joinmamas.notificationsettings.ui.viewmodel.NotificationSettingsViewState;

import javax.inject.Provider;

import unnamed.PresenterProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationSettingsModule_ProvideNotificationSettingsViewStateFactory
    implements Factory<NotificationSettingsViewState> {
  private final NotificationSettingsModule module;

  private final Provider<PresenterProvider> viewStorageProvider;

  public NotificationSettingsModule_ProvideNotificationSettingsViewStateFactory(
      NotificationSettingsModule module, Provider<PresenterProvider> viewStorageProvider) {
    assert module != null;
    this.module = module;
    assert viewStorageProvider != null;
    this.viewStorageProvider = viewStorageProvider;
  }

  @Override
  public NotificationSettingsViewState get() {
    // When the component's cached storage provider is used, repeated uncached gets would still
    // share one storage; a null view state throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideViewState(viewStorageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationSettingsViewState> create(
      NotificationSettingsModule module, Provider<PresenterProvider> viewStorageProvider) {
    return new NotificationSettingsModule_ProvideNotificationSettingsViewStateFactory(
        module, viewStorageProvider);
  }
}
