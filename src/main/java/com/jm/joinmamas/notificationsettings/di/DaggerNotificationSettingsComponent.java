/*
 * Builds the notification settings object graph with Dagger. initialize wires a chain of providers
 * from the module's factories and two lookups into the app component, and getPresenter hands out
 * the communication bus at the end of that chain. Providers wrapped in DoubleCheck create their
 * object on the first get and return that same object afterwards, so one component instance holds
 * one mapper, presenter, storage, view state and bus. The builder must be given an app component
 * before build is called.
 */
package com.jm.joinmamas.notificationsettings.di;

import android.content.Context;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.gdpr.model.GdprManager;
import com.jm.joinmamas.notificationsettings.ui.presenter.NotificationSettingsPresenter;
import com.jm.joinmamas.notificationsettings.ui.viewmodel.NotificationSettingsViewState;
import com.jm.joinmamas.notificationsettings.ui.viewmodel.mapper.NotificationSettingsMapper;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import unnamed.PresenterProvider;
import dagger.internal.Preconditions;

public final class DaggerNotificationSettingsComponent implements NotificationSettingsComponent {
  private Provider<NotificationSettingsMapper> mapperProvider;

  private Provider<GdprManager> gdprManagerProvider;

  private Provider<Context> contextProvider;

  private Provider<NotificationSettingsPresenter> presenterProvider;

  private Provider<PresenterProvider> viewStateStorageProvider;

  private Provider<NotificationSettingsViewState> viewStateProvider;

  private Provider<NotificationSettingsPresenter> communicationBusProvider;

  private DaggerNotificationSettingsComponent(Builder builder) {
    // The assert only checks when assertions are enabled; otherwise a null builder fails inside
    // initialize.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order because each create call captures the provider
   * fields as they are at that moment, so moving a line above the fields it reads would pass in
   * null.
   */
  private void initialize(final Builder builder) {

    this.mapperProvider = DoubleCheck.provider(
        NotificationSettingsModule_ProvideNotificationSettingsMapperFactory.create(
            builder.notificationSettingsModule));

    // This provider is not wrapped in DoubleCheck, so every get asks the app component again; a
    // null result throws NullPointerException with the message below.
    this.gdprManagerProvider =
        new Factory<GdprManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public GdprManager get() {
            return Preconditions.checkNotNull(
                appComponent.getGdprManager(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.contextProvider =
        new Factory<Context>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // This is the inner presenter implementation, and outside code receives it only wrapped in the
    // bus built below.
    this.presenterProvider =
        DoubleCheck.provider(
            NotificationSettingsModule_ProvideNotificationSettingsPresenterFactory.create(
                builder.notificationSettingsModule,
                mapperProvider,
                gdprManagerProvider,
                contextProvider));

    this.viewStateStorageProvider =
        DoubleCheck.provider(
            NotificationSettingsModule_ProvideViewStateStorageFactory.create(
                builder.notificationSettingsModule, contextProvider));

    this.viewStateProvider =
        DoubleCheck.provider(
            NotificationSettingsModule_ProvideNotificationSettingsViewStateFactory.create(
                builder.notificationSettingsModule, viewStateStorageProvider));

    this.communicationBusProvider =
        DoubleCheck.provider(
            NotificationSettingsModule_ProvideCommunicationBusFactory.create(
                builder.notificationSettingsModule, presenterProvider, viewStateProvider));
  }

  @Override
  public NotificationSettingsPresenter getPresenter() {
    // Returns the bus rather than the inner presenter, and the same bus on every call for this
    // component.
    return communicationBusProvider.get();
  }

  public static final class Builder {
    private NotificationSettingsModule notificationSettingsModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing module is replaced by a default one, since no setter for it exists here; a missing
     * app component fails with IllegalStateException.
     */
    public NotificationSettingsComponent build() {
      if (notificationSettingsModule == null) {
        this.notificationSettingsModule = new NotificationSettingsModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNotificationSettingsComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
