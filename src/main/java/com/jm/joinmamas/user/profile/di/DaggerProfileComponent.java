/*
 * Builds the object graph for the profile screen from an AppComponent and a ProfileModule.
 * initialize wires the providers in dependency order. Objects that belong to the app are fetched
 * from the AppComponent on every get. The mapper, logout interactor, presenter, view-state
 * storage, view state and bus are each wrapped in DoubleCheck, which keeps one instance per
 * component. Callers receive the ProfileCommunicationBus through getPresenter, and injectFragment
 * gives the fragment its ImageProvider.
 */
package com.jm.joinmamas.user.profile.di;

import android.content.Context;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.api.images.ImageProvider;
import com.jm.joinmamas.auth.logout.LogoutInteractor;
import com.jm.joinmamas.gdpr.model.GdprManager;
import com.jm.joinmamas.user.auth.AuthManager;
import com.jm.joinmamas.user.model.profile.ProfileManager;
import com.jm.joinmamas.user.profile.logic.ProfileEditor;
import com.jm.joinmamas.user.profile.ui.presenter.ProfilePresenter;
import com.jm.joinmamas.user.profile.ui.view.ProfileFragment;
import com.jm.joinmamas.user.profile.ui.view.ProfileFragment_MembersInjector;
import com.jm.joinmamas.user.profile.ui.viewmodel.ProfileViewState;
import com.jm.joinmamas.user.profile.ui.viewmodel.mapper.ProfileMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

import unnamed.PresenterProvider;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DaggerProfileComponent implements ProfileComponent {
  private Provider<Context> context;

  private Provider<ProfileMapper> profileMapperProvider;

  private Provider<ProfileEditor> profileEditorProvider;

  private Provider<AuthManager> authManagerProvider;

  private Provider<ProfileManager> profileManagerProvider;

  private Provider<LogoutInteractor> logoutInteractorProvider;

  private Provider<GdprManager> gdprManagerProvider;

  private Provider<ProfilePresenter> presenterProvider;

  private Provider<PresenterProvider> viewStateStorageProvider;

  private Provider<ProfileViewState> profileViewStateProvider;

  private Provider<ProfilePresenter> busProvider;

  private Provider<ImageProvider> imageProviderProvider;

  private MembersInjector<ProfileFragment> fragmentInjector;

  private DaggerProfileComponent(Builder builder) {
    // This check runs only when the JVM has assertions enabled; build always passes itself here.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters. Each factory keeps the provider reference it receives when it is created, so
   * every provider must be assigned before the field that passes it on. A field still null at that
   * moment would stay null inside the factory.
   */
  private void initialize(final Builder builder) {

    // Adapts the AppComponent getter to a Provider with no caching. Each get calls the
    // AppComponent again and throws NullPointerException if the result is null.
    this.context = new Factory<Context>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Context get() {
        return Preconditions.checkNotNull(
            appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.profileMapperProvider =
        DoubleCheck.provider(ProfileModule_ProvideProfileMapperFactory.create(builder.module, context));

    // ProfileEditor, AuthManager, ProfileManager, GdprManager and ImageProvider follow the same
    // pattern and are read from the AppComponent on every get.
    this.profileEditorProvider = new Factory<ProfileEditor>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ProfileEditor get() {
        return Preconditions.checkNotNull(
            appComponent.getProfileEditor(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.authManagerProvider = new Factory<AuthManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public AuthManager get() {
        return Preconditions.checkNotNull(
            appComponent.getAuthManager(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.profileManagerProvider = new Factory<ProfileManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ProfileManager get() {
        return Preconditions.checkNotNull(
            appComponent.getProfileManager(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Uses authManagerProvider, so it must come after that field. DoubleCheck makes the
    // LogoutInteractor a single instance for this component.
    this.logoutInteractorProvider = DoubleCheck.provider(
        ProfileModule_ProvideLogoutInteractorFactory.create(
            builder.module, authManagerProvider));

    this.gdprManagerProvider = new Factory<GdprManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public GdprManager get() {
        return Preconditions.checkNotNull(
            appComponent.getGdprManager(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // This is the memoized presenter without the bus. Only busProvider uses it, and it is never
    // returned to callers directly.
    this.presenterProvider = DoubleCheck.provider(ProfileModule_ProvideProfilePresenterFactory.create(
        builder.module,
        profileMapperProvider,
        profileEditorProvider,
        authManagerProvider,
        context,
        profileManagerProvider,
        logoutInteractorProvider,
        gdprManagerProvider));

    // The storage that ProfileModule builds for the name Profile from the context, kept as one
    // instance.
    this.viewStateStorageProvider =
        DoubleCheck.provider(
            ProfileModule_ProvideViewStateStorageFactory.create(builder.module, context));

    this.profileViewStateProvider =
        DoubleCheck.provider(ProfileModule_ProvideProfileViewStateFactory.create(
            builder.module, viewStateStorageProvider));

    // Wraps the memoized presenter and view state in a ProfileCommunicationBus. Repeated
    // getPresenter calls on one component return the same bus.
    this.busProvider =
        DoubleCheck.provider(ProfileModule_ProvideCommunicationBusFactory.create(
            builder.module, presenterProvider, profileViewStateProvider));

    this.imageProviderProvider = new Factory<ImageProvider>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ImageProvider get() {
        return Preconditions.checkNotNull(
            appComponent.getImageProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // The fragment injector receives only the ImageProvider.
    this.fragmentInjector =
        ProfileFragment_MembersInjector.create(imageProviderProvider);
  }

  @Override
  public ProfilePresenter getPresenter() {
    return busProvider.get();
  }

  @Override
  public void injectFragment(ProfileFragment fragment) {
    fragmentInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private ProfileModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * This builder has no setter for ProfileModule, so build always creates a default one.
     * appComponent is required, and build throws IllegalStateException without it.
     */
    public ProfileComponent build() {
      if (module == null) {
        this.module = new ProfileModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerProfileComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument fails here at once with NullPointerException, not later in build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
