/*
 * Builds the Facebook sign-in object graph and hands out its presenter. initialize wires providers
 * in dependency order. The context from AppComponent feeds FacebookLogout, both feed
 * FacebookManager, and that feeds the inner presenter. PathManager from AppComponent feeds the
 * storage and FacebookViewState, and the inner presenter plus the view state feed the outer
 * FacebookPresenter that getPresenter returns. Both presenters are cached per component; the other
 * objects are built anew whenever their provider runs.
 */
package com.jm.joinmamas.auth.facebook.di;

import android.content.Context;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.auth.facebook.model.FacebookManager;
import com.jm.joinmamas.auth.facebook.model.usecase.FacebookLogout;
import com.jm.joinmamas.auth.facebook.ui.bus.FacebookViewState;
import com.jm.joinmamas.auth.facebook.ui.presenter.FacebookPresenter;
import com.jm.joinmamas.utils.PathManager;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import unnamed.PresenterProvider;

public final class DaggerFacebookComponent implements FacebookComponent {

  private Provider<FacebookPresenter> communicationBusPresenterProvider;
  private Provider<Context> contextProvider;
  private Provider<FacebookLogout> facebookLogoutProvider;
  private Provider<FacebookManager> facebookManagerProvider;
  private Provider<FacebookViewState> facebookViewStateProvider;
  private Provider<PathManager> pathManagerProvider;
  private Provider<FacebookPresenter> presenterProvider;
  private Provider<PresenterProvider> viewStateStorageProvider;

  /**
   * Only Builder.build() calls this, after it has ensured a module and a non-null AppComponent.
   */
  private DaggerFacebookComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Context and PathManager are fetched from AppComponent on each get(). A null from it fails at
    // once with a NullPointerException.
    this.contextProvider =
        new Factory<Context>() {
          // Captured once during initialization, so later changes to the builder do not reach this
          // provider.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                appComponent.getContext(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.facebookLogoutProvider =
        FacebookModule_ProvideFacebookLogoutFactory.create(builder.module, contextProvider);
    this.facebookManagerProvider =
        FacebookModule_ProvideFacebookManagerFactory.create(
            builder.module, contextProvider, facebookLogoutProvider);
    // DoubleCheck keeps one inner presenter per component, so later get() calls reuse it and its
    // FacebookManager.
    this.presenterProvider =
        DoubleCheck.provider(FacebookModule_ProvidePresenterFactory.create(builder.module, facebookManagerProvider));
    this.pathManagerProvider =
        new Factory<PathManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public PathManager get() {
            return Preconditions.checkNotNull(
                appComponent.getPathManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.viewStateStorageProvider =
        FacebookModule_ProvideViewStateStorageFactory.create(builder.module, pathManagerProvider);
    this.facebookViewStateProvider =
        FacebookModule_ProvideFacebookViewStateFactory.create(
            builder.module, viewStateStorageProvider);
    // Also wrapped in DoubleCheck, so getPresenter returns the same outer presenter every time on
    // this component.
    this.communicationBusPresenterProvider =
        DoubleCheck.provider(
            FacebookModule_ProvideFacebookCommunicationBusFactory.create(
                builder.module, presenterProvider, facebookViewStateProvider));
  }

  @Override
  public FacebookPresenter getPresenter() {
    return communicationBusPresenterProvider.get();
  }

  public static final class Builder {
    private AppComponent appComponent;
    private FacebookModule module;

    private Builder() {
    }

    /**
     * A missing module is created here, but a missing AppComponent is an error because the context
     * and PathManager providers read from it.
     */
    public FacebookComponent build() {
      if (module == null) {
        this.module = new FacebookModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFacebookComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null right away instead of waiting for build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }


}
