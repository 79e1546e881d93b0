/*
 * Builds the object graph for the place selector screen on top of an AppComponent. initialize
 * wires a chain of Providers in dependency order. Objects exported by AppComponent are read
 * through small null-checking factories, location pieces come from LocationModule factories, and
 * place-selector pieces come from PlaceSelectorModule factories. Several of these are wrapped in
 * DoubleCheck, so each component instance keeps one copy of them. getPresenter hands out the
 * communication bus, which wraps the named presenter and the stored view state, and inject fills a
 * PlaceSelectorFragment with the permission state model. A component can only be made through
 * Builder, which requires an AppComponent.
 */
package com.jm.joinmamas.placeselector.di;

import android.content.Context;
import android.location.Geocoder;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.api.location.DefaultLocationProvider;
import com.jm.joinmamas.base.manager.log.LogManager;
import com.jm.joinmamas.matching.repository.location.AddressFromLocation;
import com.jm.joinmamas.matching.repository.location.LocationProvider;
import com.jm.joinmamas.matching.repository.location.LocationSettings;
import com.jm.joinmamas.matching.repository.location.di.LocationModule;
import com.jm.joinmamas.matching.repository.location.di.LocationModule_GetGeocoderFactory;
import com.jm.joinmamas.matching.repository.location.di.LocationModule_ProvideDefaultLocationSettingsFactory;
import com.jm.joinmamas.matching.repository.location.di.LocationModule_ProvideInteractorGetCurrentLocationFactory;
import com.jm.joinmamas.matching.repository.location.di.LocationModule_ProvideInteractorGetCurrentLocationOrDefaultPlaceFactory;
import com.jm.joinmamas.matching.repository.location.di.LocationModule_ProvideLastKnownLocationObservableFactory;
import com.jm.joinmamas.matching.repository.location.di.LocationPermissionStateModel;
import com.jm.joinmamas.matching.ui.interactor.GetLocation;
import com.jm.joinmamas.placeselector.ui.presenter.PlaceSelectorPresenter;
import com.jm.joinmamas.placeselector.ui.view.PlaceSelectorFragment;
import com.jm.joinmamas.placeselector.ui.view.PlaceSelectorFragment_MembersInjector;
import com.jm.joinmamas.placeselector.ui.viewmodel.PlaceSelectorViewState;
import com.jm.joinmamas.user.location.CurrentLocationManager;
import com.jm.joinmamas.user.model.profile.ProfileManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import unnamed.PresenterProvider;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DaggerPlaceSelectorComponent implements PlaceSelectorComponent {
  /**
   * Read by four later providers (location provider, current-or-default location, geocoder and
   * view state storage), so it must be assigned before any of them.
   */
  private Provider<Context> contextProvider;

  private Provider<LocationSettings> locationSettingsProvider;

  private Provider<LogManager> logManagerProvider;

  private Provider<LocationProvider> locationProvider;

  /**
   * Both GetLocation providers share one type and reach the presenter factory only by position:
   * current first, current-or-default second. Swapping them would compile and silently swap the
   * presenter's inputs.
   */
  private Provider<GetLocation> currentLocationProvider;

  private Provider<DefaultLocationProvider> defaultLocationProvider;

  private Provider<GetLocation> currentOrDefaultLocationProvider;

  private Provider<Geocoder> geocoderProvider;

  private Provider<AddressFromLocation> addressFromLocationProvider;

  private Provider<ProfileManager> profileManagerProvider;

  private Provider<CurrentLocationManager> currentLocationManagerProvider;

  /**
   * Holds the inner presenter that the bus wraps. It is not what getPresenter returns, although
   * the type is the same.
   */
  private Provider<PlaceSelectorPresenter> presenterProvider;

  private Provider<PresenterProvider> viewStateStorageProvider;

  private Provider<PlaceSelectorViewState> viewStateProvider;

  /**
   * Holds the bus that getPresenter returns. Its first get also pulls in presenterProvider and
   * viewStateProvider.
   */
  private Provider<PlaceSelectorPresenter> communicationBusProvider;

  private Provider<LocationPermissionStateModel> permissionStateModelProvider;

  private MembersInjector<PlaceSelectorFragment> membersInjector;

  /**
   * The assert only runs when assertions are enabled. In practice builder comes from
   * Builder.build, which always passes itself.
   */
  private DaggerPlaceSelectorComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters: each factory receives the current value of the provider fields it needs when it
   * is created, so a field assigned further down would be passed in as null. For example,
   * locationProvider needs contextProvider, locationSettingsProvider and logManagerProvider to be
   * set above it.
   */
  private void initialize(final Builder builder) {  
    // Copies the AppComponent reference when this provider is built, but calls context() again on
    // every get(). The message passed to Preconditions.a states that the component method must not return
    // null.
    this.contextProvider = new Factory<Context>(){private final AppComponent appComponent = builder.appComponent;

      @Override
      public Context get() {  
            Context p = appComponent.getContext();
        return Preconditions.checkNotNull(p, "Cannot return null from a non-@Nullable component method");
      }};

    this.locationSettingsProvider = LocationModule_ProvideDefaultLocationSettingsFactory.create(builder.locationModule);

    // Same pattern as contextProvider. Nothing is cached here, each get asks AppComponent again,
    // and a null result ends in a NullPointerException carrying the message.
    this.logManagerProvider = new Factory<LogManager>(){private final AppComponent appComponent = builder.appComponent;

      @Override
      public LogManager get() {  
            LogManager p = appComponent.getLogManager();
        return Preconditions.checkNotNull(p, "Cannot return null from a non-@Nullable component method");
      }};

    // Not wrapped in DoubleCheck here, so any reuse of the LocationProvider is left to the
    // LocationModule factory.
    this.locationProvider = LocationModule_ProvideLastKnownLocationObservableFactory.create(builder.locationModule, contextProvider, locationSettingsProvider, logManagerProvider);

    this.currentLocationProvider = LocationModule_ProvideInteractorGetCurrentLocationFactory.create(builder.locationModule, locationProvider);

    this.defaultLocationProvider = new Factory<DefaultLocationProvider>(){private final AppComponent appComponent = builder.appComponent;

      @Override
      public DefaultLocationProvider get() {  
            DefaultLocationProvider p = appComponent.getDefaultLocationProvider();
        return Preconditions.checkNotNull(p, "Cannot return null from a non-@Nullable component method");
      }};

    // Depends on currentLocationProvider, contextProvider and defaultLocationProvider, so it must
    // come after all three.
    this.currentOrDefaultLocationProvider = LocationModule_ProvideInteractorGetCurrentLocationOrDefaultPlaceFactory.create(builder.locationModule, currentLocationProvider, contextProvider, defaultLocationProvider);

      this.geocoderProvider = LocationModule_GetGeocoderFactory.create(builder.locationModule, contextProvider);

    // DoubleCheck makes the first get build one AddressFromLocation from one Geocoder. Later calls
    // on this component return that same object.
    this.addressFromLocationProvider = DoubleCheck.provider(PlaceSelectorModule_AddressFromLocationFactory.create(builder.placeSelectorModule, geocoderProvider));

    this.profileManagerProvider = new Factory<ProfileManager>(){private final AppComponent appComponent = builder.appComponent;

      @Override
      public ProfileManager get() {  
            ProfileManager p = appComponent.getProfileManager();
        return Preconditions.checkNotNull(p, "Cannot return null from a non-@Nullable component method");
      }};

    this.currentLocationManagerProvider = new Factory<CurrentLocationManager>(){private final AppComponent appComponent = builder.appComponent;

      @Override
      public CurrentLocationManager get() {  
            CurrentLocationManager p = appComponent.getCurrentLocationManager();
        return Preconditions.checkNotNull(p, "Cannot return null from a non-@Nullable component method");
      }};

    // Memoized as well: the first get resolves all five inputs, and every later get returns the
    // same presenter for this component.
    this.presenterProvider = DoubleCheck.provider(PlaceSelectorModule_ProvidePlaceSelectorPresenterFactory.create(builder.placeSelectorModule, currentLocationProvider, currentOrDefaultLocationProvider, addressFromLocationProvider, profileManagerProvider, currentLocationManagerProvider));

    // The storage and the view state below are each memoized, so the view state is built once over
    // a single storage object.
    this.viewStateStorageProvider = DoubleCheck.provider(PlaceSelectorModule_ProvideViewStateStorageFactory.create(builder.placeSelectorModule, contextProvider));

    this.viewStateProvider = DoubleCheck.provider(PlaceSelectorModule_ProvidePlaceSelectorViewStateFactory.create(builder.placeSelectorModule, viewStateStorageProvider));

    // Because both inputs are memoized, repeated getPresenter calls return one bus that wraps one
    // presenter and one view state.
    this.communicationBusProvider = DoubleCheck.provider(PlaceSelectorModule_ProvideCommunicationBusFactory.create(builder.placeSelectorModule, presenterProvider, viewStateProvider));

    this.permissionStateModelProvider = new Factory<LocationPermissionStateModel>(){private final AppComponent appComponent = builder.appComponent;

      @Override
      public LocationPermissionStateModel get() {  
            LocationPermissionStateModel p = appComponent.getLocationPermissionState();
        return Preconditions.checkNotNull(p, "Cannot return null from a non-@Nullable component method");
      }};

    // The injector receives only the permission state provider, so that is the only value inject
    // sets on the fragment.
    this.membersInjector = PlaceSelectorFragment_MembersInjector.create(permissionStateModelProvider);
  }

  @Override
  public PlaceSelectorPresenter getPresenter() {  
    // The first call triggers the whole lazy chain: the bus, then the presenter with its location
    // getters, address helper, profile manager and current location manager, then the view state,
    // storage and context.
    return communicationBusProvider.get();
  }

  @Override
  public void inject(PlaceSelectorFragment placeSelectorFragment) {  
    // permissionStateModelProvider is not memoized, so each injection asks AppComponent for the
    // permission state again.
    membersInjector.injectMembers(placeSelectorFragment);
  }

  public static final class Builder {
    private LocationModule locationModule;

    private PlaceSelectorModule placeSelectorModule;

    private AppComponent appComponent;

    private Builder() {  
    }

    /**
     * Both modules are created here, because the Builder has no method to set them. The
     * AppComponent is required: builder().build() without it throws IllegalStateException, with a
     * message that starts with AppComponent's canonical name.
     */
    public PlaceSelectorComponent build() {  
      if (locationModule == null) {
        this.locationModule = new LocationModule();
      }
      if (placeSelectorModule == null) {
        this.placeSelectorModule = new PlaceSelectorModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPlaceSelectorComponent(this);
    }

    /**
     * A null argument fails here at once with a NullPointerException instead of at build. If it is
     * called again, the last value wins.
     */
    public Builder appComponent(AppComponent appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
