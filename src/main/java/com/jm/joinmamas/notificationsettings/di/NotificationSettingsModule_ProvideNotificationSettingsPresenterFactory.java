/*
 * Supplies the presenter implementation: get pulls the mapper, GdprManager and context from their
 * providers and passes them to the module's providePresenter. The factory caches nothing, so
 * whether those dependencies are shared depends on the providers handed in. In the component, the
 * mapper is cached while the GdprManager and context are fetched from the app component on each
 * call.
 */
package com.jm.joinmamas.notificationsettings.di;

import android.content.Context;

import com.jm.joinmamas.gdpr.model.GdprManager;
import com.jm.joinmamas.notificationsettings.ui.presenter.NotificationSettingsPresenter;
import com.jm.joinmamas.notificationsettings.ui.viewmodel.mapper.NotificationSettingsMapper;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationSettingsModule_ProvideNotificationSettingsPresenterFactory implements Factory<NotificationSettingsPresenter> {
  private final NotificationSettingsModule module;

  private final Provider<NotificationSettingsMapper> mapperProvider;

  private final Provider<GdprManager> gdprManagerProvider;

  private final Provider<Context> contextProvider;

  public NotificationSettingsModule_ProvideNotificationSettingsPresenterFactory(
      NotificationSettingsModule module,
      Provider<NotificationSettingsMapper> mapperProvider,
      Provider<GdprManager> gdprManagerProvider,
      Provider<Context> contextProvider) {
    // These asserts guard against null only when assertions are enabled; create adds no further
    // checks.
    assert module != null;
    this.module = module;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert gdprManagerProvider != null;
    this.gdprManagerProvider = gdprManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationSettingsPresenter get() {
    // Dependencies are fetched in argument order before the presenter is built, so a failure in
    // any provider stops construction; a null presenter throws NullPointerException.
    return Preconditions.checkNotNull(
        module.providePresenter(
            mapperProvider.get(), gdprManagerProvider.get(), contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationSettingsPresenter> create(
      NotificationSettingsModule module,
      Provider<NotificationSettingsMapper> mapperProvider,
      Provider<GdprManager> gdprManagerProvider,
      Provider<Context> contextProvider) {
    return new NotificationSettingsModule_ProvideNotificationSettingsPresenterFactory(
        module, mapperProvider, gdprManagerProvider, contextProvider);
  }
}
