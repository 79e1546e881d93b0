/*
 * Supplies the view-state storage by fetching a Context and passing it to the module's
 * provideViewStateStorage. Each get makes a new storage object; the component caches the result
 * through DoubleCheck.
 */
package com.jm.joinmamas.notificationsettings.di;

import android.content.Context;

import javax.inject.Provider;

import unnamed.PresenterProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationSettingsModule_ProvideViewStateStorageFactory implements Factory<PresenterProvider> {
  private final NotificationSettingsModule module;

  private final Provider<Context> contextProvider;

  public NotificationSettingsModule_ProvideViewStateStorageFactory(
      NotificationSettingsModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PresenterProvider get() {
    // The context provider is called on every get; a null storage throws NullPointerException with
    // the message below.
    return Preconditions.checkNotNull(
        module.provideViewStateStorage(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PresenterProvider> create(
      NotificationSettingsModule module, Provider<Context> contextProvider) {
    return new NotificationSettingsModule_ProvideViewStateStorageFactory(module, contextProvider);
  }
}
