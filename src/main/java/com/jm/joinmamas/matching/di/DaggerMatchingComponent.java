/*
 * Builds the matching screen's object graph from an AppComponent plus a MatchingModule and a
 * LocationModule. initialize wires every provider once. Most providers are thin wrappers over
 * AppComponent getters. The location chain runs context, settings and logging into a
 * LocationProvider and then a GetLocation, and that feeds the presenter. The presenter, its
 * view-state storage, the view state and the communication bus are memoized, so one component
 * instance hands out one bus around one presenter. getPresenter returns that bus, and inject fills
 * a MatchingFragment with image, permission-state and address-from-location dependencies.
 */
package com.jm.joinmamas.matching.di;

import android.content.Context;
import android.location.Geocoder;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.analytics.recomendation.EventLogFileManager;
import com.jm.joinmamas.api.images.ImageProvider;
import com.jm.joinmamas.base.manager.log.LogManager;
import com.jm.joinmamas.mamas.model.MamasModel;
import com.jm.joinmamas.matching.model.IceBreakerFormatter;
import com.jm.joinmamas.matching.model.MatchingManager;
import com.jm.joinmamas.matching.repository.location.AddressFromLocation;
import com.jm.joinmamas.matching.repository.location.LocationProvider;
import com.jm.joinmamas.matching.repository.location.LocationSettings;
import com.jm.joinmamas.matching.repository.location.di.LocationModule;
import com.jm.joinmamas.matching.repository.location.di.LocationModule_GetAddressFromLocationFactory;
import com.jm.joinmamas.matching.repository.location.di.LocationModule_GetGeocoderFactory;
import com.jm.joinmamas.matching.repository.location.di.LocationModule_ProvideDefaultLocationSettingsFactory;
import com.jm.joinmamas.matching.repository.location.di.LocationModule_ProvideInteractorGetCurrentLocationFactory;
import com.jm.joinmamas.matching.repository.location.di.LocationModule_ProvideLastKnownLocationObservableFactory;
import com.jm.joinmamas.matching.repository.location.di.LocationPermissionStateModel;
import com.jm.joinmamas.matching.ui.interactor.GetLocation;
import com.jm.joinmamas.matching.ui.presenter.MatchingPresenter;
import com.jm.joinmamas.matching.ui.view.MatchingFragment;
import com.jm.joinmamas.matching.ui.view.MatchingFragment_MembersInjector;
import com.jm.joinmamas.matching.ui.viewmodel.MatchingViewState;
import com.jm.joinmamas.matching.ui.viewmodel.mapper.MatchingMapper;
import com.jm.joinmamas.user.auth.AuthManager;
import com.jm.joinmamas.user.location.CurrentLocationManager;
import com.jm.joinmamas.user.model.activity.UserActivityManager;
import com.jm.joinmamas.user.model.profile.ProfileModelGetter;

import dagger.MembersInjector;

import javax.inject.Provider;

import unnamed.PresenterProvider;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DaggerMatchingComponent implements MatchingComponent {
  /**
   * Every Provider field is assigned exactly once in initialize and never reassigned.
   */
  private Provider<MatchingMapper> matchingMapperProvider;

  private Provider<UserActivityManager> userActivityManagerProvider;

  private Provider<MatchingManager> matchingManagerProvider;

  private Provider<AuthManager> authManagerProvider;

  private Provider<ProfileModelGetter> profileModelGetterProvider;

  private Provider<MamasModel> mamasModelProvider;

  private Provider<IceBreakerFormatter> iceBreakerFormatterProvider;

  private Provider<EventLogFileManager> eventLogFileManagerProvider;

  private Provider<CurrentLocationManager> currentLocationManagerProvider;

  private Provider<Context> contextProvider;

  private Provider<LocationSettings> locationSettingsProvider;

  private Provider<LogManager> logManagerProvider;

  private Provider<LocationProvider> locationProviderProvider;

  private Provider<GetLocation> getLocationProvider;

  private Provider<MatchingPresenter> matchingPresenterProvider;

  private Provider<PresenterProvider> viewStateStorageProvider;

  private Provider<MatchingViewState> matchingViewStateProvider;

  private Provider<MatchingPresenter> communicationBusProvider;

  private Provider<ImageProvider> imageProviderProvider;

  private Provider<LocationPermissionStateModel> locationPermissionStateModelProvider;

  private Provider<Geocoder> geocoderProvider;

  private Provider<AddressFromLocation> addressFromLocationProvider;

  private MembersInjector<MatchingFragment> matchingFragmentMembersInjector;

  /**
   * The assert only runs with assertions enabled. Builder.build is the real guard, rejecting a
   * missing AppComponent before this point is reached.
   */
  private DaggerMatchingComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point; appComponent must be set before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each AppComponent-backed Factory copies builder.appComponent into its own field and calls
    // the getter on every get(), with no caching. A null result throws NullPointerException
    // carrying the message below instead of passing null into the graph.
    this.matchingMapperProvider =
        new Factory<MatchingMapper>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public MatchingMapper get() {
            return Preconditions.checkNotNull(
                appComponent.getMatchingMapper(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.userActivityManagerProvider =
        new Factory<UserActivityManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserActivityManager get() {
            return Preconditions.checkNotNull(
                appComponent.getUserActivityManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.matchingManagerProvider =
        new Factory<MatchingManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public MatchingManager get() {
            return Preconditions.checkNotNull(
                appComponent.getMatchingManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.authManagerProvider =
        new Factory<AuthManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AuthManager get() {
            return Preconditions.checkNotNull(
                appComponent.getAuthManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.profileModelGetterProvider =
        new Factory<ProfileModelGetter>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ProfileModelGetter get() {
            return Preconditions.checkNotNull(
                appComponent.getProfileModelGetter(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.mamasModelProvider =
        new Factory<MamasModel>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public MamasModel get() {
            return Preconditions.checkNotNull(
                appComponent.getMamasModel(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.iceBreakerFormatterProvider =
        new Factory<IceBreakerFormatter>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public IceBreakerFormatter get() {
            return Preconditions.checkNotNull(
                appComponent.getIceBreakerFormatter(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.eventLogFileManagerProvider =
        new Factory<EventLogFileManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public EventLogFileManager get() {
            return Preconditions.checkNotNull(
                appComponent.getEventLogFileManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // CurrentLocationManager comes from AppComponent, apart from the LocationModule chain; the
    // presenter receives both as separate constructor arguments.
    this.currentLocationManagerProvider =
        new Factory<CurrentLocationManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public CurrentLocationManager get() {
            return Preconditions.checkNotNull(
                appComponent.getCurrentLocationManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Shared by the location provider, the view-state storage and the geocoder.
    this.contextProvider =
        new Factory<Context>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Not wrapped in DoubleCheck here, unlike the presenter and view-state providers below.
    this.locationSettingsProvider =
            LocationModule_ProvideDefaultLocationSettingsFactory.create(builder.locationModule);

    this.logManagerProvider =
            new Factory<LogManager>() {
              private final AppComponent appComponent = builder.appComponent;

              @Override
              public LogManager get() {
                return Preconditions.checkNotNull(
                        appComponent.getLogManager(),
                        "Cannot return null from a non-@Nullable component method");
              }
            };

    // Location chain: context, settings and log manager build the LocationProvider, which feeds
    // the GetLocation interactor at the next step and, through it, the presenter.
    this.locationProviderProvider =
            LocationModule_ProvideLastKnownLocationObservableFactory.create(
                    builder.locationModule,
                    contextProvider,
                    locationSettingsProvider,
                    logManagerProvider
            );

    this.getLocationProvider =
            LocationModule_ProvideInteractorGetCurrentLocationFactory.create(
                    builder.locationModule,
                    locationProviderProvider
            );

    // DoubleCheck.provider memoizes. The first get() runs the factory with these ten providers,
    // and every later call on this component returns that same presenter. The unscoped
    // dependencies are therefore fetched only for that first build.
    this.matchingPresenterProvider =
        DoubleCheck.provider(
                MatchingModule_ProvideMatchingPresenterFactory.create(
                    builder.matchingModule,
                    matchingMapperProvider,
                    userActivityManagerProvider,
                    matchingManagerProvider,
                    authManagerProvider,
                    profileModelGetterProvider,
                    mamasModelProvider,
                    iceBreakerFormatterProvider,
                    eventLogFileManagerProvider,
                    currentLocationManagerProvider,
                    getLocationProvider
                ));

    // One storage per component, built from the AppComponent context.
    this.viewStateStorageProvider =
        DoubleCheck.provider(
                MatchingModule_ProvideViewStateStorageFactory.create(
                    builder.matchingModule, contextProvider));

    // Also memoized, so the bus and anything else that asks this component for the view state
    // share one instance and its storage.
    this.matchingViewStateProvider =
        DoubleCheck.provider(
                MatchingModule_ProvideMatchingViewStateFactory.create(
                    builder.matchingModule, viewStateStorageProvider));

    // The bus is built from the memoized presenter and view state. Repeated getPresenter calls
    // therefore return one bus, and that bus always wraps the same presenter.
    this.communicationBusProvider =
        DoubleCheck.provider(
                MatchingModule_ProvideCommunicationBusFactory.create(
                    builder.matchingModule,
                    matchingPresenterProvider,
                    matchingViewStateProvider));

    // Used only by the fragment members injector below.
    this.imageProviderProvider =
        new Factory<ImageProvider>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ImageProvider get() {
            return Preconditions.checkNotNull(
                appComponent.getImageProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.locationPermissionStateModelProvider =
        new Factory<LocationPermissionStateModel>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public LocationPermissionStateModel get() {
            return Preconditions.checkNotNull(
                appComponent.getLocationPermissionState(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Builds the Geocoder from the context, then AddressFromLocation from the Geocoder; neither
    // provider is wrapped in DoubleCheck.
    this.geocoderProvider =
            LocationModule_GetGeocoderFactory
                    .create(builder.locationModule, contextProvider);

    this.addressFromLocationProvider =
            LocationModule_GetAddressFromLocationFactory
                    .create(builder.locationModule, geocoderProvider);

    // Argument order must follow the parameters of MatchingFragment_MembersInjector.create. Only
    // these three providers reach the fragment; the presenter and the bus are not among them.
    this.matchingFragmentMembersInjector =
        MatchingFragment_MembersInjector.create(imageProviderProvider, locationPermissionStateModelProvider,
                                                addressFromLocationProvider);
  }

  @Override
  public MatchingPresenter getPresenter() {
    return communicationBusProvider.get();
  }

  @Override
  public void inject(MatchingFragment view) {
    // The injected values come from the three providers wired at the end of initialize, none of
    // which this component memoizes.
    matchingFragmentMembersInjector.injectMembers(view);
  }

  /**
   * Only appComponent has a setter, so build always creates both modules itself.
   */
  public static final class Builder {
    private MatchingModule matchingModule;

    private AppComponent appComponent;

    private LocationModule locationModule;

    private Builder() {
    }

    /**
     * The modules get their defaults first, then a missing AppComponent throws
     * IllegalStateException naming AppComponent's canonical class name. build therefore either
     * returns a fully wired component or throws.
     */
    public MatchingComponent build() {
      if (locationModule == null) {
        this.locationModule = new LocationModule();
      }
      if (matchingModule == null) {
        this.matchingModule = new MatchingModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMatchingComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null here with NullPointerException, so build's IllegalStateException is reached
      // only when this setter is never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
