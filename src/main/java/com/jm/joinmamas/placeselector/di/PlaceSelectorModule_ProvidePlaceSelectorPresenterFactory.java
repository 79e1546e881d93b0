package com.jm.joinmamas.placeselector.di;

import com.jm.joinmamas.matching.repository.location.AddressFromLocation;
import com.jm.joinmamas.matching.ui.interactor.GetLocation;
import com.jm.joinmamas.placeselector.ui.presenter.PlaceSelectorPresenter;
import com.jm.joinmamas.user.location.CurrentLocationManager;
import com.jm.joinmamas.user.model.profile.ProfileManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that builds the raw place selector presenter. It holds one provider for each
 * parameter of providePlaceSelectorPresenter and, on get, resolves all five and passes them to the
 * module. In the component its output is memoized and then wrapped by the communication bus.
 */
public final class PlaceSelectorModule_ProvidePlaceSelectorPresenterFactory implements Factory<PlaceSelectorPresenter> {
  private final PlaceSelectorModule module;

  private final Provider<GetLocation> currentLocationProvider;

  private final Provider<GetLocation> currentOrDefaultLocationProvider;

  private final Provider<AddressFromLocation> addressFromLocationProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<CurrentLocationManager> currentLocationManagerProvider;

  /**
   * Each assert runs only with assertions enabled. When they are off, a null provider is kept and
   * fails on the first get.
   */
  public PlaceSelectorModule_ProvidePlaceSelectorPresenterFactory(PlaceSelectorModule module, Provider<GetLocation> currentLocationProvider, Provider<GetLocation> currentOrDefaultLocationProvider, Provider<AddressFromLocation> addressFromLocationProvider, Provider<ProfileManager> profileManagerProvider, Provider<CurrentLocationManager> currentLocationManagerProvider) {  
    assert module != null;
    this.module = module;
    assert currentLocationProvider != null;
    this.currentLocationProvider = currentLocationProvider;
    assert currentOrDefaultLocationProvider != null;
    this.currentOrDefaultLocationProvider = currentOrDefaultLocationProvider;
    assert addressFromLocationProvider != null;
    this.addressFromLocationProvider = addressFromLocationProvider;
    assert profileManagerProvider != null;
    this.profileManagerProvider = profileManagerProvider;
    assert currentLocationManagerProvider != null;
    this.currentLocationManagerProvider = currentLocationManagerProvider;
  }

  @Override
  public PlaceSelectorPresenter get() {  
    // Arguments are passed in the order providePlaceSelectorPresenter declares them. The Preconditions.a
    // message states the module method may not return null.
    return Preconditions.checkNotNull(module.providePlaceSelectorPresenter(currentLocationProvider.get(), currentOrDefaultLocationProvider.get(), addressFromLocationProvider.get(), profileManagerProvider.get(), currentLocationManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The two GetLocation parameters share a type, so a call that swapped them would still compile.
   * The component passes the current-location provider first and the current-or-default provider
   * second.
   */
  public static Factory<PlaceSelectorPresenter> create(PlaceSelectorModule module, Provider<GetLocation> currentLocationProvider, Provider<GetLocation> currentOrDefaultLocationProvider, Provider<AddressFromLocation> addressFromLocationProvider, Provider<ProfileManager> profileManagerProvider, Provider<CurrentLocationManager> currentLocationManagerProvider) {  
    return new PlaceSelectorModule_ProvidePlaceSelectorPresenterFactory(module, currentLocationProvider, currentOrDefaultLocationProvider, addressFromLocationProvider, profileManagerProvider, currentLocationManagerProvider);
  }
}
