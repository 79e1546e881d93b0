/*
 * Wires the dependency graph for the mamas screen. Each AppComponent getter it uses is wrapped in
 * a provider that rejects null. These providers feed a memoized presenter provider and the bottom
 * bar factories, and a members injector fills MamasActivity from them. The builder must be given
 * an AppComponent and creates both modules itself. build runs initialize once, and after that
 * getPresenter and injectActivity only read the providers.
 */
package com.jm.joinmamas.mamas.di;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.analytics.recomendation.EventLogFileManager;
import com.jm.joinmamas.bottombar.BottomBarConfig;
import com.jm.joinmamas.bottombar.BottomBarDelegate;
import com.jm.joinmamas.bottombar.BottomBarModule;
import com.jm.joinmamas.bottombar.BottomBarModule_ProvideBottomBarConfigFactory;
import com.jm.joinmamas.bottombar.BottomBarModule_ProvideBottomBarDelegateFactory;
import com.jm.joinmamas.chat.model.ChatManager;
import com.jm.joinmamas.mamas.model.MamasModel;
import com.jm.joinmamas.mamas.ui.presenter.MamasPresenter;
import com.jm.joinmamas.mamas.ui.view.MamasActivity;
import com.jm.joinmamas.mamas.ui.view.MamasActivity_MembersInjector;
import com.jm.joinmamas.matching.repository.location.di.LocationPermissionStateModel;
import com.jm.joinmamas.user.model.profile.ProfileModelGetter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;

public final class DaggerMamasComponent implements MamasComponent {
  private Provider<MamasModel> mamasModelProvider;
  private Provider<ProfileModelGetter> profileModelGetterProvider;
  private Provider<EventLogFileManager> eventLogFileManagerProvider;
  private Provider<MamasPresenter> mamasPresenterProvider;
  private Provider<ChatManager> chatManagerProvider;
  private Provider<BottomBarConfig> bottomBarConfigProvider;
  private Provider<BottomBarDelegate> bottomBarDelegateProvider;
  private Provider<LocationPermissionStateModel> locationPermissionStateProvider;
  private MembersInjector<MamasActivity> activityMembersInjector;

  private DaggerMamasComponent(Builder builder) {
    // The assert runs only when assertions are enabled, and the private constructor is reached
    // only from Builder.build.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Each provider backed by AppComponent calls the getter on every get, keeps no instance, and
    // throws NullPointerException if the getter returns null.
    this.mamasModelProvider =
        new Factory<MamasModel>() {
          // The AppComponent is read from the builder once, here, and this provider keeps using
          // that reference.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public MamasModel get() {
            return Preconditions.checkNotNull(
                appComponent.getMamasModel(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.profileModelGetterProvider =
        new Factory<ProfileModelGetter>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ProfileModelGetter get() {
            return Preconditions.checkNotNull(
                appComponent.getProfileModelGetter(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.eventLogFileManagerProvider =
        new Factory<EventLogFileManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public EventLogFileManager get() {
            return Preconditions.checkNotNull(
                appComponent.getEventLogFileManager(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck makes the presenter one instance per component. The first get builds it from the
    // three providers, and every later call returns that same object.
    this.mamasPresenterProvider =
        DoubleCheck.provider(
            MamasModule_ProvideMamasPresenterFactory.create(
                builder.mamasModule,
                mamasModelProvider,
                profileModelGetterProvider,
                eventLogFileManagerProvider));

    this.chatManagerProvider =
        new Factory<ChatManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ChatManager get() {
            return Preconditions.checkNotNull(
                appComponent.getChatManager(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Unlike the presenter, the bottom bar providers are not wrapped in DoubleCheck, so this class
    // adds no caching to them.
    this.bottomBarConfigProvider = BottomBarModule_ProvideBottomBarConfigFactory.create(builder.bottomBarModule);

    // The delegate needs the chat manager and the config, so both providers must already be
    // assigned before this line.
    this.bottomBarDelegateProvider =
            BottomBarModule_ProvideBottomBarDelegateFactory.create(
                    builder.bottomBarModule, chatManagerProvider, bottomBarConfigProvider);

    this.locationPermissionStateProvider =
        new Factory<LocationPermissionStateModel>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public LocationPermissionStateModel get() {
            return Preconditions.checkNotNull(
                appComponent.getLocationPermissionState(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // The argument order has to match the parameters of MamasActivity_MembersInjector.create, and
    // all three providers must be set before this call.
    this.activityMembersInjector =
        MamasActivity_MembersInjector.create(
            bottomBarDelegateProvider, locationPermissionStateProvider, mamasModelProvider);
  }

  @Override
  public MamasPresenter getPresenter() {
    // Returns the same presenter on each call for this component instance, through DoubleCheck.
    return mamasPresenterProvider.get();
  }

  @Override
  public void injectActivity(MamasActivity activity) {
    // Can be called for several activities, and each injection reads the providers again.
    activityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private MamasModule mamasModule;
    private BottomBarModule bottomBarModule;
    private AppComponent appComponent;

    private Builder() {}

    public MamasComponent build() {
      // The builder has no setters for either module, so build always creates both.
      if (mamasModule == null) {
        this.mamasModule = new MamasModule();
      }
      if (bottomBarModule == null) {
        this.bottomBarModule = new BottomBarModule();
      }
      // A missing AppComponent fails here, when the component is built, rather than on first use.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMamasComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument is rejected at once with NullPointerException.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
