package com.jm.joinmamas.events.list.di;

import android.content.Context;
import android.location.Geocoder;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.api.images.ImageProvider;
import com.jm.joinmamas.base.manager.log.LogManager;
import com.jm.joinmamas.events.domain.EventsManager;
import com.jm.joinmamas.events.list.ui.presenter.EventsPresenter;
import com.jm.joinmamas.events.list.ui.view.EventsFragment;
import com.jm.joinmamas.events.list.ui.view.EventsFragment_MembersInjector;
import com.jm.joinmamas.events.list.ui.viewmodel.EventsViewState;
import com.jm.joinmamas.matching.repository.location.AddressFromLocation;
import com.jm.joinmamas.matching.repository.location.LocationProvider;
import com.jm.joinmamas.matching.repository.location.LocationSettings;
import com.jm.joinmamas.matching.repository.location.di.LocationModule;
import com.jm.joinmamas.matching.repository.location.di.LocationModule_GetAddressFromLocationFactory;
import com.jm.joinmamas.matching.repository.location.di.LocationModule_GetGeocoderFactory;
import com.jm.joinmamas.matching.repository.location.di.LocationModule_ProvideDefaultLocationSettingsFactory;
import com.jm.joinmamas.matching.repository.location.di.LocationModule_ProvideInteractorGetCurrentLocationFactory;
import com.jm.joinmamas.matching.repository.location.di.LocationModule_ProvideInteractorGetProfileLocationFactory;
import com.jm.joinmamas.matching.repository.location.di.LocationModule_ProvideLastKnownLocationObservableFactory;
import com.jm.joinmamas.matching.repository.location.di.LocationPermissionStateModel;
import com.jm.joinmamas.matching.ui.interactor.GetLocation;
import com.jm.joinmamas.user.auth.AuthManager;
import com.jm.joinmamas.user.location.CurrentLocationManager;
import com.jm.joinmamas.user.model.profile.ProfileManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import unnamed.PresenterProvider;
import dagger.internal.Preconditions;

/**
 * Builds the graph behind the events list screen from an AppComponent, a LocationModule and an
 * EventsModule. initialize() wires providers in dependency order: AppComponent adapters (context,
 * managers, logging, image and permission state), location interactors and geocoding from
 * LocationModule, then the EventsModule presenter, view-state storage, view state and
 * communication bus. getPresenter() hands out the bus, and inject() fills EventsFragment fields.
 */
public final class DaggerEventsComponent implements EventsComponent {
  private Provider<Context> contextProvider;

  private Provider<CurrentLocationManager> currentLocationManagerProvider;

  private Provider<ProfileManager> profileManagerProvider;

  private Provider<AuthManager> authManagerProvider;

  /**
   * Two fields share the type GetLocation: this one comes from the profile and auth managers, and
   * currentLocationProvider from the last known location.
   */
  private Provider<GetLocation> profileLocationProvider;

  private Provider<LocationSettings> locationSettingsProvider;

  private Provider<LogManager> logManagerProvider;

  private Provider<LocationProvider> lastKnownLocationProvider;

  private Provider<GetLocation> currentLocationProvider;

  private Provider<Geocoder> geocoderProvider;

  private Provider<AddressFromLocation> addressFromLocationProvider;

  private Provider<EventsManager> eventsManagerProvider;

  private Provider<EventsPresenter> eventsPresenterProvider;

  /**
   * Typed PresenterProvider; it feeds only the view state provider.
   */
  private Provider<PresenterProvider> viewStateStorageProvider;

  private Provider<EventsViewState> eventsViewStateProvider;

  /**
   * Typed EventsPresenter, yet it is the bus wrapping the plain presenter, not
   * eventsPresenterProvider itself.
   */
  private Provider<EventsPresenter> communicationBusProvider;

  private Provider<LocationPermissionStateModel> locationPermissionStateModelProvider;

  private Provider<ImageProvider> imageProviderProvider;

  private MembersInjector<EventsFragment> membersInjector;

  private DaggerEventsComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Fields are assigned in an order where each create() receives providers already set. Moving a
   * line above one of its inputs would pass null into that factory.
   */
  private void initialize(final Builder builder) {  
    // Every AppComponent adapter below calls its getter on each get(), with no caching at this
    // level. A null result throws NullPointerException with the message shown.
    this.contextProvider = new Factory<Context>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Context get() {
        return Preconditions.checkNotNull(
            appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.currentLocationManagerProvider = new Factory<CurrentLocationManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public CurrentLocationManager get() {
        return Preconditions.checkNotNull(
            appComponent.getCurrentLocationManager(), "Cannot return null from a non-@Nullable component method");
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

    this.authManagerProvider = new Factory<AuthManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public AuthManager get() {
        return Preconditions.checkNotNull(
            appComponent.getAuthManager(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Built from the profile and auth manager adapters, so it must follow both.
    this.profileLocationProvider =
        LocationModule_ProvideInteractorGetProfileLocationFactory.create(
            builder.locationModule, profileManagerProvider, authManagerProvider);

    // Depends only on the module, yet it must come before the last known location provider, which
    // takes it as input.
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

    // Combines context, location settings and the log manager, so those three must already be
    // assigned.
    this.lastKnownLocationProvider =
        LocationModule_ProvideLastKnownLocationObservableFactory.create(
            builder.locationModule,
            contextProvider,
            locationSettingsProvider,
            logManagerProvider);

    // Wraps the last known location provider; nothing here caches it.
    this.currentLocationProvider =
        LocationModule_ProvideInteractorGetCurrentLocationFactory.create(
            builder.locationModule, lastKnownLocationProvider);

    this.geocoderProvider =
        LocationModule_GetGeocoderFactory.create(builder.locationModule, contextProvider);

    // Unscoped chain: each get() may build a new Geocoder and a new AddressFromLocation.
    this.addressFromLocationProvider =
        LocationModule_GetAddressFromLocationFactory.create(builder.locationModule, geocoderProvider);

    this.eventsManagerProvider = new Factory<EventsManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public EventsManager get() {
        return Preconditions.checkNotNull(
            appComponent.getEventsManager(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // DoubleCheck.provider memoizes: the first get() builds the presenter, and later calls on this
    // component return that same instance.
    this.eventsPresenterProvider =
        DoubleCheck.provider(
            EventsModule_ProvideEventsPresenter$app_prodReleaseFactory.create(
                builder.eventsModule,
                contextProvider,
                currentLocationManagerProvider,
                profileLocationProvider,
                currentLocationProvider,
                addressFromLocationProvider,
                eventsManagerProvider));

    // Memoized like the presenter, so all view state reads go through one storage object per
    // component.
    this.viewStateStorageProvider =
        DoubleCheck.provider(
            EventsModule_ProvideViewStateStorage$app_prodReleaseFactory.create(
                builder.eventsModule, contextProvider));

    // Memoized as well; it is built from the shared storage above.
    this.eventsViewStateProvider =
        DoubleCheck.provider(
            EventsModule_ProvideEventsViewState$app_prodReleaseFactory.create(
                builder.eventsModule, viewStateStorageProvider));

    // Both inputs are memoized, so the single bus always wraps the one presenter and the one view
    // state of this component.
    this.communicationBusProvider =
        DoubleCheck.provider(
            EventsModule_ProvideCommunicationBus$app_prodReleaseFactory.create(
                builder.eventsModule, eventsPresenterProvider, eventsViewStateProvider));

    this.locationPermissionStateModelProvider = new Factory<LocationPermissionStateModel>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public LocationPermissionStateModel get() {
        return Preconditions.checkNotNull(
            appComponent.getLocationPermissionState(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.imageProviderProvider = new Factory<ImageProvider>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ImageProvider get() {
        return Preconditions.checkNotNull(
            appComponent.getImageProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Of the three providers, only addressFromLocationProvider runs through module factories; the
    // other two read from the AppComponent on each injection.
    this.membersInjector =
        EventsFragment_MembersInjector.create(
            locationPermissionStateModelProvider, imageProviderProvider, addressFromLocationProvider);
  }

  /**
   * Returns the memoized bus, so every caller of this component gets the same presenter-facing
   * object.
   */
  @Override
  public EventsPresenter getPresenter() {
    return communicationBusProvider.get();
  }

  @Override
  public void inject(EventsFragment eventsFragment) {
    membersInjector.injectMembers(eventsFragment);
  }

  public static final class Builder {
    private EventsModule eventsModule;

    private LocationModule locationModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Missing modules are replaced by new instances, and only the AppComponent is required.
     * Without one, this throws IllegalStateException before anything is wired.
     */
    public EventsComponent build() {
      if (locationModule == null) {
        this.locationModule = new LocationModule();
      }
      if (eventsModule == null) {
        this.eventsModule = new EventsModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEventsComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException and returns the builder for chaining.
     */
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
