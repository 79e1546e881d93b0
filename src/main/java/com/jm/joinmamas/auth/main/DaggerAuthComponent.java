/*
 * Wires the auth screen's objects from an AppComponent and an AuthModule. Builder collects both,
 * and initialize turns each AppComponent accessor into a provider that rejects null. It then
 * chains the module factories so that the presenter and the view state, which is built from the
 * storage, both feed the communication bus. getPresenter hands out that bus. Providers wrapped in
 * DoubleCheck create their object once per component; the others create a new one on every get.
 */
package com.jm.joinmamas.auth.main;

import android.content.Context;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.auth.main.bus.AuthViewState;
import com.jm.joinmamas.gdpr.model.GdprManager;
import com.jm.joinmamas.user.auth.AuthManager;
import com.jm.joinmamas.utils.PathManager;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import unnamed.PresenterProvider;
import dagger.internal.Preconditions;

public final class DaggerAuthComponent implements AuthComponent {
  private Provider<Context> contextProvider;

  private Provider<AuthManager> authManagerProvider;

  private Provider<GdprManager> gdprManagerProvider;

  private Provider<AuthPresenter> authPresenterProvider;

  private Provider<PathManager> pathManagerProvider;

  private Provider<PresenterProvider> viewStateStorageProvider;

  private Provider<AuthViewState> vkViewStateProvider;

  private Provider<AuthPresenter> communicationBusProvider;

  private DaggerAuthComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is assigned before the factories that read it are created,
   * because those factories keep the provider reference they receive. Moving pathManagerProvider
   * below viewStateStorageProvider would hand that factory a null provider.
   */
  private void initialize(final Builder builder) {
    this.contextProvider =
        new Factory<Context>() {
          // Each anonymous factory captures appComponent when it is created, so the builder is not
          // needed after build.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.authManagerProvider =
        new Factory<AuthManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AuthManager get() {
            return Preconditions.checkNotNull(
                appComponent.getAuthManager(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.gdprManagerProvider =
        new Factory<GdprManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public GdprManager get() {
            return Preconditions.checkNotNull(
                appComponent.getGdprManager(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // DoubleCheck yields one presenter per component, so the bus and any other user share that
    // presenter and its subscriptions.
    this.authPresenterProvider =
        DoubleCheck.provider(
            AuthModule_ProvidePresenterFactory.create(
                builder.authModule, contextProvider, authManagerProvider, gdprManagerProvider));
    this.pathManagerProvider =
        new Factory<PathManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public PathManager get() {
            return Preconditions.checkNotNull(
                appComponent.getPathManager(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Not cached, so each vkViewStateProvider.get asks this factory again, which calls
    // provideCache with a PathManager.
    this.viewStateStorageProvider =
        AuthModule_ProvideViewStateStorageFactory.create(builder.authModule, pathManagerProvider);
    this.vkViewStateProvider =
        AuthModule_ProvideVkViewStateFactory.create(builder.authModule, viewStateStorageProvider);
    this.communicationBusProvider =
        DoubleCheck.provider(
            AuthModule_ProvideCommunicationBusFactory.create(
                builder.authModule, authPresenterProvider, vkViewStateProvider));
  }

  @Override
  public AuthPresenter getPresenter() {
    // Repeated calls return the same object, because communicationBusProvider is wrapped in
    // DoubleCheck.
    return communicationBusProvider.get();
  }

  public static final class Builder {
    private AuthModule authModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * authModule is optional and defaults to a new AuthModule. A missing appComponent fails here
     * with IllegalStateException instead of later inside a provider.
     */
    public AuthComponent build() {
      if (authModule == null) {
        this.authModule = new AuthModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAuthComponent(this);
    }

    public Builder authModule(AuthModule authModule) {
      this.authModule = Preconditions.checkNotNull(authModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
