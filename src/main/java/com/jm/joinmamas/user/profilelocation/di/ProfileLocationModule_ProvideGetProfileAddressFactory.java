/*
 * Supplies GetProfileAddress by resolving the context, the GetProfileLocation interactor and an
 * AddressFromLocation from their providers on each get(). It then delegates to
 * provideGetProfileAddress. The component wraps the result in DoubleCheck and shares it with the
 * inner presenter.
 */
package com.jm.joinmamas.user.profilelocation.di;

import android.content.Context;

import com.jm.joinmamas.matching.repository.location.AddressFromLocation;
import com.jm.joinmamas.matching.ui.interactor.GetProfileLocation;
import com.jm.joinmamas.user.profilelocation.interactor.GetProfileAddress;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileLocationModule_ProvideGetProfileAddressFactory
    implements Factory<GetProfileAddress> {
  private final ProfileLocationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<GetProfileLocation> getProfileLocationProvider;

  private final Provider<AddressFromLocation> addressFromLocationProvider;

  public ProfileLocationModule_ProvideGetProfileAddressFactory(
      ProfileLocationModule module,
      Provider<Context> contextProvider,
      Provider<GetProfileLocation> getProfileLocationProvider,
      Provider<AddressFromLocation> addressFromLocationProvider) {
    // These checks only run with assertions enabled; without them, a null provider first fails
    // when get() dereferences it.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert getProfileLocationProvider != null;
    this.getProfileLocationProvider = getProfileLocationProvider;
    assert addressFromLocationProvider != null;
    this.addressFromLocationProvider = addressFromLocationProvider;
  }

  @Override
  public GetProfileAddress get() {
    // The three providers are resolved left to right, context first, before the module method
    // runs. A null from the module raises a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideGetProfileAddress(
            contextProvider.get(), getProfileLocationProvider.get(), addressFromLocationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Used by the component's initialize, which passes the already-assigned context, location and
   * address providers.
   */
  public static Factory<GetProfileAddress> create(
      ProfileLocationModule module,
      Provider<Context> contextProvider,
      Provider<GetProfileLocation> getProfileLocationProvider,
      Provider<AddressFromLocation> addressFromLocationProvider) {
    return new ProfileLocationModule_ProvideGetProfileAddressFactory(
        module, contextProvider, getProfileLocationProvider, addressFromLocationProvider);
  }
}
