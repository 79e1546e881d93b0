/*
 * Supplies a mapper by calling the module's provideMapper on each get and rejects a null result
 * with NullPointerException; create is a static shortcut for the constructor.
 */
package com.jm.joinmamas.notificationsettings.di;

import com.jm.joinmamas.notificationsettings.ui.viewmodel.mapper.NotificationSettingsMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationSettingsModule_ProvideNotificationSettingsMapperFactory implements Factory<NotificationSettingsMapper> {
  private final NotificationSettingsModule module;

  public NotificationSettingsModule_ProvideNotificationSettingsMapperFactory(
      NotificationSettingsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public NotificationSettingsMapper get() {
    // Each call returns a new mapper; only the component's DoubleCheck wrapper makes it a single
    // instance.
    return Preconditions.checkNotNull(
        module.provideMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationSettingsMapper> create(NotificationSettingsModule module) {
    return new NotificationSettingsModule_ProvideNotificationSettingsMapperFactory(module);
  }
}
