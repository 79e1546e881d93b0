/*
 * Factory that produces a FilterManager by calling FilterBaseModule.provideFilterManager with
 * values from seven providers. It holds the module and the providers given at construction and
 * caches nothing itself. Each get asks every provider again and calls the module method anew, so a
 * single instance requires wrapping it, for example in DoubleCheck. create is a static shortcut
 * for the constructor.
 */
package com.jm.joinmamas.filter.di;

import android.content.Context;

import com.jm.joinmamas.filter.model.FilterManager;
import com.jm.joinmamas.matching.repository.location.AddressFromLocation;
import com.jm.joinmamas.matching.ui.interactor.GetLocation;
import com.jm.joinmamas.storage.storage.StorageService;
import com.jm.joinmamas.user.auth.AuthManager;
import com.jm.joinmamas.user.model.profile.ProfileManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FilterBaseModule_ProvideFilterManagerFactory implements Factory<FilterManager> {
  private final FilterBaseModule module;

  private final Provider<Context> contextProvider;

  private final Provider<StorageService> storageServiceProvider;

  private final Provider<AuthManager> authManagerProvider;

  /**
   * Both location providers share the GetLocation type, so passing them in swapped order would
   * still compile; only their position tells current from profile.
   */
  private final Provider<GetLocation> getCurrentLocationProvider;

  private final Provider<GetLocation> getProfileLocationProvider;

  private final Provider<AddressFromLocation> addressFromLocationProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  public FilterBaseModule_ProvideFilterManagerFactory(
      FilterBaseModule module,
      Provider<Context> contextProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<GetLocation> getCurrentLocationProvider,
      Provider<GetLocation> getProfileLocationProvider,
      Provider<AddressFromLocation> addressFromLocationProvider,
      Provider<ProfileManager> profileManagerProvider) {
    // These asserts take effect only with JVM assertions enabled. Without them a null provider is
    // accepted here and only shows up as a NullPointerException on get.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert storageServiceProvider != null;
    this.storageServiceProvider = storageServiceProvider;
    assert authManagerProvider != null;
    this.authManagerProvider = authManagerProvider;
    assert getCurrentLocationProvider != null;
    this.getCurrentLocationProvider = getCurrentLocationProvider;
    assert getProfileLocationProvider != null;
    this.getProfileLocationProvider = getProfileLocationProvider;
    assert addressFromLocationProvider != null;
    this.addressFromLocationProvider = addressFromLocationProvider;
    assert profileManagerProvider != null;
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public FilterManager get() {
    // Providers are queried in argument order, so the context is fetched first and the profile
    // manager last; a null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideFilterManager(
            contextProvider.get(),
            storageServiceProvider.get(),
            authManagerProvider.get(),
            getCurrentLocationProvider.get(),
            getProfileLocationProvider.get(),
            addressFromLocationProvider.get(),
            profileManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the Factory interface type, so callers depend only on get and not on this concrete
   * class.
   */
  public static Factory<FilterManager> create(
      FilterBaseModule module,
      Provider<Context> contextProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<GetLocation> getCurrentLocationProvider,
      Provider<GetLocation> getProfileLocationProvider,
      Provider<AddressFromLocation> addressFromLocationProvider,
      Provider<ProfileManager> profileManagerProvider) {
    return new FilterBaseModule_ProvideFilterManagerFactory(
        module,
        contextProvider,
        storageServiceProvider,
        authManagerProvider,
        getCurrentLocationProvider,
        getProfileLocationProvider,
        addressFromLocationProvider,
        profileManagerProvider);
  }
}
