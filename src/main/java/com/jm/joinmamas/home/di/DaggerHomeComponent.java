/*
 * Wires the home screen's object graph by turning each dependency of the home presenter and the
 * home fragment into a provider. The providers are chained so that every object is built from the
 * ones set up before it. Values exported by the parent AppComponent are fetched through small
 * adapters, while location and home objects come from the module factories. The presenter, its
 * view-state storage, the view state and the communication bus are each memoized, so one component
 * instance hands out the same bus on every getPresenter call. Build it only through Builder, which
 * demands an AppComponent.
 */
package com.jm.joinmamas.home.di;

import android.content.Context;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.api.images.ImageProvider;
import com.jm.joinmamas.base.manager.log.LogManager;
import com.jm.joinmamas.home.model.HomeManager;
import com.jm.joinmamas.home.ui.presenter.HomePresenter;
import com.jm.joinmamas.home.ui.view.HomeFragment;
import com.jm.joinmamas.home.ui.view.HomeFragment_MembersInjector;
import com.jm.joinmamas.home.ui.viewmodel.HomeViewState;
import com.jm.joinmamas.mamas.model.MamasModel;
import com.jm.joinmamas.matching.repository.location.LocationProvider;
import com.jm.joinmamas.matching.repository.location.LocationSettings;
import com.jm.joinmamas.matching.repository.location.di.LocationModule;
import com.jm.joinmamas.matching.repository.location.di.LocationModule_ProvideDefaultLocationSettingsFactory;
import com.jm.joinmamas.matching.repository.location.di.LocationModule_ProvideInteractorGetCurrentLocationFactory;
import com.jm.joinmamas.matching.repository.location.di.LocationModule_ProvideLastKnownLocationObservableFactory;
import com.jm.joinmamas.matching.repository.location.di.LocationPermissionStateModel;
import com.jm.joinmamas.matching.ui.interactor.GetLocation;
import com.jm.joinmamas.storage.storage.StorageService;
import com.jm.joinmamas.user.location.CurrentLocationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import unnamed.PresenterProvider;
import dagger.internal.Preconditions;

public final class DaggerHomeComponent implements HomeComponent {
  private Provider<HomeManager> homeManagerProvider;

  private Provider<Context> contextProvider;

  private Provider<LocationSettings> locationSettingsProvider;

  private Provider<LogManager> logManagerProvider;

  private Provider<LocationProvider> locationProviderProvider;

  private Provider<GetLocation> getLocationProvider;

  private Provider<CurrentLocationManager> currentLocationManagerProvider;

  private Provider<HomePresenter> homePresenterProvider;

  /**
   * Despite the type name, this holds the view-state storage that HomeModule builds under the name
   * "Home".
   */
  private Provider<PresenterProvider> viewStateStorageProvider;

  private Provider<HomeViewState> homeViewStateProvider;

  /**
   * Typed as HomePresenter, but yields the HomeCommunicationBus wrapping the presenter from
   * homePresenterProvider. This bus, not the raw presenter, is what getPresenter exposes.
   */
  private Provider<HomePresenter> communicationBusProvider;

  private Provider<ImageProvider> imageProviderProvider;

  private Provider<StorageService> storageServiceProvider;

  private Provider<MamasModel> mamasModelProvider;

  private Provider<LocationPermissionStateModel> locationPermissionStateModelProvider;

  private MembersInjector<HomeFragment> homeFragmentInjector;

  private DaggerHomeComponent(Builder builder) {
    // Checked only when assertions are enabled. build() always passes itself, so the builder is
    // never null here.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each factory captures the provider fields it is given at creation, so a
   * provider must be assigned before any factory that consumes it. Otherwise null would be
   * captured, and the failure would only show up later.
   */
  private void initialize(final Builder builder) {

    // Adapters like this one copy the AppComponent reference at setup and call it on every get(),
    // with no caching at this level. A null from the parent throws NullPointerException with the
    // given message.
    this.homeManagerProvider = new Factory<HomeManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public HomeManager get() {
        return Preconditions.checkNotNull(
            appComponent.getHomeManager(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.contextProvider = new Factory<Context>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Context get() {
        return Preconditions.checkNotNull(
            appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Uses the LocationModule that build() always creates, since the builder has no setter for it.
    this.locationSettingsProvider =
        LocationModule_ProvideDefaultLocationSettingsFactory.create(builder.locationModule);

    this.logManagerProvider = new Factory<LogManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public LogManager get() {
        return Preconditions.checkNotNull(
            appComponent.getLogManager(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Built from the context, the default location settings and the log manager, so those three
    // providers must already be set.
    this.locationProviderProvider =
        LocationModule_ProvideLastKnownLocationObservableFactory.create(
            builder.locationModule,
            contextProvider,
            locationSettingsProvider,
            logManagerProvider);

    this.getLocationProvider =
        LocationModule_ProvideInteractorGetCurrentLocationFactory.create(
            builder.locationModule, locationProviderProvider);

    this.currentLocationManagerProvider = new Factory<CurrentLocationManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public CurrentLocationManager get() {
        return Preconditions.checkNotNull(
            appComponent.getCurrentLocationManager(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // DoubleCheck memoizes the first result. The presenter, together with the manager, location
    // interactor and current-location manager it receives, is therefore created once per
    // component.
    this.homePresenterProvider =
        DoubleCheck.provider(
            HomeModule_ProvideHomePresenterFactory.create(
                builder.homeModule,
                homeManagerProvider,
                getLocationProvider,
                currentLocationManagerProvider));

    // Storage is built from the app context. Because it is memoized, the view state below always
    // shares one storage object.
    this.viewStateStorageProvider =
        DoubleCheck.provider(
            HomeModule_ProvideViewStateStorageFactory.create(builder.homeModule, contextProvider));

    this.homeViewStateProvider =
        DoubleCheck.provider(
            HomeModule_ProvideHomeViewStateFactory.create(
                builder.homeModule, viewStateStorageProvider));

    // Wraps the single presenter and view state in the bus. It is memoized too, so two
    // getPresenter calls return one and the same bus.
    this.communicationBusProvider =
        DoubleCheck.provider(
            HomeModule_ProvideCommunicationBusFactory.create(
                builder.homeModule, homePresenterProvider, homeViewStateProvider));

    this.imageProviderProvider = new Factory<ImageProvider>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ImageProvider get() {
        return Preconditions.checkNotNull(
            appComponent.getImageProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.storageServiceProvider = new Factory<StorageService>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public StorageService get() {
        return Preconditions.checkNotNull(
            appComponent.getStorageService(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.mamasModelProvider = new Factory<MamasModel>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public MamasModel get() {
        return Preconditions.checkNotNull(
            appComponent.getMamasModel(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.locationPermissionStateModelProvider = new Factory<LocationPermissionStateModel>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public LocationPermissionStateModel get() {
        return Preconditions.checkNotNull(
            appComponent.getLocationPermissionState(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // The fragment injector receives the storage, image, mamas and permission-state providers. All
    // four are plain adapters to AppComponent, so each value is requested from the parent afresh.
    this.homeFragmentInjector =
        HomeFragment_MembersInjector.create(
            storageServiceProvider,
            imageProviderProvider,
            mamasModelProvider,
            locationPermissionStateModelProvider);
  }

  @Override
  public HomePresenter getPresenter() {
    return communicationBusProvider.get();
  }

  @Override
  public ImageProvider getImageProvider() {
    // Not memoized here; each call goes back to AppComponent.getImageProvider.
    return imageProviderProvider.get();
  }

  @Override
  public void inject(HomeFragment homeFragment) {
    homeFragmentInjector.injectMembers(homeFragment);
  }

  public static final class Builder {
    private LocationModule locationModule;

    private HomeModule homeModule;

    private AppComponent appComponent;

    private Builder() {}

    public HomeComponent build() {
      // Missing modules default to fresh instances. The builder only has an appComponent setter,
      // so both modules are always these defaults.
      if (locationModule == null) {
        this.locationModule = new LocationModule();
      }
      if (homeModule == null) {
        this.homeModule = new HomeModule();
      }
      // AppComponent has no default and is mandatory, so calling build() before appComponent()
      // throws IllegalStateException.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null at once with NullPointerException instead of letting build() fail later.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
