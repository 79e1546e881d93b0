/*
 * Wires the map screen's object graph for one component instance. initialize() builds a chain of
 * providers: thin wrappers that fetch shared objects from AppComponent on every get(), location
 * factories from LocationModule, and the map presenter, view state storage, view state and
 * communication bus from MamasMapModule. getPresenter() hands out the bus that wraps the
 * presenter, and injectFragment() fills a MamasMapFragment with an image provider, the location
 * permission state and the mamas model. The Builder must receive an AppComponent before build(),
 * and both modules are created with their defaults.
 */
package com.jm.joinmamas.map.di;

import android.content.Context;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.analytics.recomendation.EventLogFileManager;
import com.jm.joinmamas.api.images.ImageProvider;
import com.jm.joinmamas.api.location.DefaultLocationProvider;
import com.jm.joinmamas.base.manager.log.LogManager;
import com.jm.joinmamas.mamas.model.MamasModel;
import com.jm.joinmamas.map.model.MamasMapManager;
import com.jm.joinmamas.map.ui.presenter.MamasMapPresenter;
import com.jm.joinmamas.map.ui.view.MamasMapFragment;
import com.jm.joinmamas.map.ui.view.MamasMapFragment_MembersInjector;
import com.jm.joinmamas.map.ui.viewmodel.MamasMapViewState;
import com.jm.joinmamas.matching.repository.location.LocationProvider;
import com.jm.joinmamas.matching.repository.location.LocationSettings;
import com.jm.joinmamas.matching.repository.location.di.LocationModule;
import com.jm.joinmamas.matching.repository.location.di.LocationModule_ProvideDefaultLocationSettingsFactory;
import com.jm.joinmamas.matching.repository.location.di.LocationModule_ProvideInteractorGetCurrentLocationFactory;
import com.jm.joinmamas.matching.repository.location.di.LocationModule_ProvideInteractorGetCurrentLocationOrDefaultPlaceFactory;
import com.jm.joinmamas.matching.repository.location.di.LocationModule_ProvideLastKnownLocationObservableFactory;
import com.jm.joinmamas.matching.repository.location.di.LocationPermissionStateModel;
import com.jm.joinmamas.matching.ui.interactor.GetLocation;
import com.jm.joinmamas.user.location.CurrentLocationManager;
import com.jm.joinmamas.user.model.profile.ProfileModelGetter;

import dagger.MembersInjector;

import javax.inject.Provider;

import unnamed.PresenterProvider;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DaggerMamasMapComponent implements MamasMapComponent {
  /**
   * Built last in initialize(), after every provider it reads from has been assigned.
   */
  private MembersInjector<MamasMapFragment> mamasMapFragmentMembersInjector;

  private Provider<Context> contextProvider;

  private Provider<LocationSettings> provideDefaultLocationSettingsProvider;

  private Provider<LogManager> logManagerProvider;

  private Provider<LocationProvider> provideLastKnownLocationObservableProvider;

  private Provider<GetLocation> provideInteractorGetCurrentLocationProvider;

  private Provider<DefaultLocationProvider> defaultLocationProviderProvider;

  private Provider<GetLocation> provideInteractorGetCurrentLocationOrDefaultPlaceProvider;

  private Provider<MamasMapManager> mamasMapManagerProvider;

  private Provider<MamasModel> mamasModelProvider;

  private Provider<EventLogFileManager> eventLogFileManagerProvider;

  private Provider<ProfileModelGetter> profileModelGetterProvider;

  private Provider<CurrentLocationManager> currentLocationManagerProvider;

  private Provider<MamasMapPresenter> provideMamasMapPresenterProvider;

  private Provider<PresenterProvider> provideViewStateStorageProvider;

  private Provider<MamasMapViewState> provideMamasMapViewStateProvider;

  private Provider<MamasMapPresenter> provideCommunicationBusProvider;

  private Provider<ImageProvider> imageProviderProvider;

  private Provider<LocationPermissionStateModel> locationPermissionStateModelProvider;

  /**
   * All providers are created in the constructor, but each stays lazy until its get() is called.
   */
  private DaggerMamasMapComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each field is assigned before any later factory that takes it as an argument,
   * because the factories capture the provider object itself; moving an assignment later would
   * hand a null provider to its consumers.
   */
  private void initialize(final Builder builder) {

    this.contextProvider =
        new Factory<Context>() {
          // Each anonymous Factory copies the AppComponent reference from the builder when it is
          // created and calls the matching getter on every get(), with no caching.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            // A null from AppComponent becomes a NullPointerException here instead of flowing into
            // the graph.
            return Preconditions.checkNotNull(
                appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // The default location settings feed the last-known-location provider below.
    this.provideDefaultLocationSettingsProvider =
        LocationModule_ProvideDefaultLocationSettingsFactory.create(builder.locationModule);

    this.logManagerProvider =
        new Factory<LogManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public LogManager get() {
            return Preconditions.checkNotNull(
                appComponent.getLogManager(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Used directly by the current-location interactor and by the presenter; the
    // current-or-default interactor reaches it only through the current-location interactor.
    this.provideLastKnownLocationObservableProvider =
        LocationModule_ProvideLastKnownLocationObservableFactory.create(
            builder.locationModule,
            contextProvider,
            provideDefaultLocationSettingsProvider,
            logManagerProvider);

    this.provideInteractorGetCurrentLocationProvider =
        LocationModule_ProvideInteractorGetCurrentLocationFactory.create(
            builder.locationModule, provideLastKnownLocationObservableProvider);

    this.defaultLocationProviderProvider =
        new Factory<DefaultLocationProvider>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public DefaultLocationProvider get() {
            return Preconditions.checkNotNull(
                appComponent.getDefaultLocationProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // This second GetLocation also takes the context and a default location provider. The
    // presenter receives both, told apart by the @Named qualifiers in MamasMapModule.
    this.provideInteractorGetCurrentLocationOrDefaultPlaceProvider =
        LocationModule_ProvideInteractorGetCurrentLocationOrDefaultPlaceFactory.create(
            builder.locationModule,
            provideInteractorGetCurrentLocationProvider,
            contextProvider,
            defaultLocationProviderProvider);

    // The manager comes from AppComponent, so this component does not build the map endpoint or
    // service itself.
    this.mamasMapManagerProvider =
        new Factory<MamasMapManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public MamasMapManager get() {
            return Preconditions.checkNotNull(
                appComponent.getMamasMapManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The mamas model wrapper has two users: the presenter and the fragment's members injector.
    this.mamasModelProvider =
        new Factory<MamasModel>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public MamasModel get() {
            return Preconditions.checkNotNull(
                appComponent.getMamasModel(), "Cannot return null from a non-@Nullable component method");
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

    // The presenter, view state storage, view state and bus are wrapped by DoubleCheck.a. The AppComponent
    // wrappers and location factories are not.
    this.provideMamasMapPresenterProvider =
        DoubleCheck.provider(
            MamasMapModule_ProvideMamasMapPresenterFactory.create(
                builder.mamasMapModule,
                provideInteractorGetCurrentLocationProvider,
                provideInteractorGetCurrentLocationOrDefaultPlaceProvider,
                mamasMapManagerProvider,
                mamasModelProvider,
                provideLastKnownLocationObservableProvider,
                eventLogFileManagerProvider,
                profileModelGetterProvider,
                currentLocationManagerProvider));

    // DoubleCheck.provider keeps the first get() result with double-checked locking. This storage,
    // like the presenter above, is therefore built once per component instance and shared with the
    // view state below.
    this.provideViewStateStorageProvider =
        DoubleCheck.provider(
            MamasMapModule_ProvideViewStateStorageFactory.create(
                builder.mamasMapModule, contextProvider));

    this.provideMamasMapViewStateProvider =
        DoubleCheck.provider(
            MamasMapModule_ProvideMamasMapViewStateFactory.create(
                builder.mamasMapModule, provideViewStateStorageProvider));

    // The bus wraps the cached presenter and view state, so repeated getPresenter() calls return
    // the same bus around the same presenter.
    this.provideCommunicationBusProvider =
        DoubleCheck.provider(
            MamasMapModule_ProvideCommunicationBusFactory.create(
                builder.mamasMapModule,
                provideMamasMapPresenterProvider,
                provideMamasMapViewStateProvider));

    // The image provider and permission-state wrappers are used only by the fragment injector, not
    // by the presenter chain.
    this.imageProviderProvider =
        new Factory<ImageProvider>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ImageProvider get() {
            return Preconditions.checkNotNull(
                appComponent.getImageProvider(), "Cannot return null from a non-@Nullable component method");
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

    // The three providers are passed in the order image provider, permission state, mamas model,
    // and none of them is cached here, so each get() asks AppComponent again.
    this.mamasMapFragmentMembersInjector =
        MamasMapFragment_MembersInjector.create(
            imageProviderProvider, locationPermissionStateModelProvider, mamasModelProvider);
  }

  @Override
  public MamasMapPresenter getPresenter() {
    // Returns the communication bus, typed as MamasMapPresenter, rather than the presenter
    // implementation, so presenter calls from the view pass through the bus.
    return provideCommunicationBusProvider.get();
  }

  @Override
  public void injectFragment(MamasMapFragment mamasMapFragment) {
    // Each call injects into the given fragment using the same shared providers, so it can be
    // repeated for new fragment instances.
    mamasMapFragmentMembersInjector.injectMembers(mamasMapFragment);
  }

  /**
   * Only appComponent has a setter, so both modules are always the default instances created in
   * build().
   */
  public static final class Builder {
    private MamasMapModule mamasMapModule;

    private LocationModule locationModule;

    private AppComponent appComponent;

    private Builder() {}

    public MamasMapComponent build() {
      // Defaults are filled in before the AppComponent check, but a missing AppComponent still
      // stops the build with an IllegalStateException that names the class.
      if (locationModule == null) {
        this.locationModule = new LocationModule();
      }
      if (mamasMapModule == null) {
        this.mamasMapModule = new MamasMapModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMamasMapComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument throws right here, so build() throws only when this setter was never
      // called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
