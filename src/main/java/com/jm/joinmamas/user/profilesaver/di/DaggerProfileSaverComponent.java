/*
 * Builds the profile-saver object graph from chained providers. The builder requires an
 * AppComponent and makes a default module when none is set. initialize then links the mapper and
 * the app-supplied editor, auth manager and context through the presenter, view-state storage and
 * view state up to the communication bus. getPresenter hands out that bus rather than the raw
 * presenter. DoubleCheck makes each module binding one instance per component, while the
 * app-backed factories query the AppComponent on every get.
 */
package com.jm.joinmamas.user.profilesaver.di;

import android.content.Context;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.user.auth.AuthManager;
import com.jm.joinmamas.user.profile.logic.ProfileEditor;
import com.jm.joinmamas.user.profilesaver.ui.presenter.ProfileSaverPresenter;
import com.jm.joinmamas.user.profilesaver.ui.viewmodel.ProfileSaverViewState;
import com.jm.joinmamas.user.profilesaver.ui.viewmodel.mapper.ProfileSaverMapper;

import javax.inject.Provider;

import unnamed.PresenterProvider;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DaggerProfileSaverComponent implements ProfileSaverComponent {
  private Provider<ProfileSaverMapper> mapperProvider;

  private Provider<ProfileEditor> profileEditorProvider;

  private Provider<AuthManager> authManagerProvider;

  private Provider<ProfileSaverPresenter> presenterProvider;

  private Provider<Context> contextProvider;

  private Provider<PresenterProvider> viewStateStorageProvider;

  private Provider<ProfileSaverViewState> viewStateProvider;

  /**
   * Despite its presenter type, this provider yields the communication bus that wraps the named
   * presenter.
   */
  private Provider<ProfileSaverPresenter> communicationBusProvider;

  private DaggerProfileSaverComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is built from fields assigned above it, so moving an assignment
   * earlier would hand a null provider to a factory and fail on first get.
   */
  private void initialize(final Builder builder) {

    // DoubleCheck caches the first mapper it builds, so the presenter and any later request share
    // that one instance.
    this.mapperProvider =
        DoubleCheck.provider(
            ProfileSaverModule_ProvideProfileSaverMapperFactory.create(builder.module));

    this.profileEditorProvider =
        new Factory<ProfileEditor>() {
          // The AppComponent is captured once, when initialize runs; the anonymous factory never
          // reads the builder again.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ProfileEditor get() {
            // If the app component returns null, checkNotNull throws a NullPointerException with
            // this message instead of passing null into the presenter.
            return Preconditions.checkNotNull(appComponent.getProfileEditor(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.authManagerProvider =
        new Factory<AuthManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AuthManager get() {
            return Preconditions.checkNotNull(appComponent.getAuthManager(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Cached, so the bus and every later request get the same presenter built from the mapper,
    // editor and auth manager.
    this.presenterProvider =
        DoubleCheck.provider(
            ProfileSaverModule_ProvideProfileSaverPresenterFactory.create(
                builder.module, mapperProvider, profileEditorProvider, authManagerProvider));

    this.contextProvider =
        new Factory<Context>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // One storage object per component, created from the app context on first use.
    this.viewStateStorageProvider =
        DoubleCheck.provider(
            ProfileSaverModule_ProvideViewStateStorageFactory.create(builder.module, contextProvider));

    this.viewStateProvider =
        DoubleCheck.provider(
            ProfileSaverModule_ProvideProfileSaverViewStateFactory.create(
                builder.module, viewStateStorageProvider));

    // The bus wraps the single cached presenter and view state, so repeated getPresenter calls
    // never build a second presenter.
    this.communicationBusProvider =
        DoubleCheck.provider(
            ProfileSaverModule_ProvideCommunicationBusFactory.create(
                builder.module, presenterProvider, viewStateProvider));
  }

  @Override
  public ProfileSaverPresenter getPresenter() {
    // Returns the same bus instance on every call for this component.
    return communicationBusProvider.get();
  }

  public static final class Builder {
    private ProfileSaverModule module;

    private AppComponent appComponent;

    private Builder() {}

    public ProfileSaverComponent build() {
      // The module carries no state, so a fresh default is used when the caller supplies none.
      if (module == null) {
        this.module = new ProfileSaverModule();
      }
      // With no AppComponent, build fails here, e.g. with "com.jm.joinmamas.AppComponent must be
      // set", before any provider is created.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerProfileSaverComponent(this);
    }

    public Builder appComponent(AppComponent component) {
      // A null argument is rejected immediately with a NullPointerException rather than at build
      // time.
      this.appComponent = Preconditions.checkNotNull(component);
      return this;
    }
  }
}
