/*
 * Produces a HomeManager for Dagger. It resolves six providers (context, storage service,
 * HomeService, HomeMapper, MatchingManager and AddressFromLocation) and hands them in that order
 * to HomeModelModule.provideHomeManager. Nothing is cached in this class: each get() asks every
 * provider again and calls the module method again. create only forwards its arguments to the
 * constructor.
 */
package com.jm.joinmamas.home.api;

import android.content.Context;

import com.jm.joinmamas.home.model.HomeManager;
import com.jm.joinmamas.home.ui.viewmodel.mapper.HomeMapper;
import com.jm.joinmamas.matching.model.MatchingManager;
import com.jm.joinmamas.matching.repository.location.AddressFromLocation;
import com.jm.joinmamas.storage.storage.StorageService;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModelModule_ProvideHomeManagerFactory implements Factory<HomeManager> {
  private final HomeModelModule module;
  private final Provider<Context> contextProvider;
  private final Provider<StorageService> storageServiceProvider;
  /**
   * HomeService and HomeMapper are themselves provided by HomeModelModule, so resolving them for a
   * HomeManager reaches through to the endpoint and both mappers.
   */
  private final Provider<HomeService> homeServiceProvider;
  private final Provider<HomeMapper> homeMapperProvider;
  private final Provider<MatchingManager> matchingManagerProvider;
  private final Provider<AddressFromLocation> addressFromLocationProvider;

  public HomeModelModule_ProvideHomeManagerFactory(HomeModelModule module,
      Provider<Context> contextProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<HomeService> homeServiceProvider,
      Provider<HomeMapper> homeMapperProvider,
      Provider<MatchingManager> matchingManagerProvider,
      Provider<AddressFromLocation> addressFromLocationProvider) {
    // These asserts take effect only when assertions are enabled. Otherwise a null provider is
    // stored and fails later, at the first get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert storageServiceProvider != null;
    this.storageServiceProvider = storageServiceProvider;
    assert homeServiceProvider != null;
    this.homeServiceProvider = homeServiceProvider;
    assert homeMapperProvider != null;
    this.homeMapperProvider = homeMapperProvider;
    assert matchingManagerProvider != null;
    this.matchingManagerProvider = matchingManagerProvider;
    assert addressFromLocationProvider != null;
    this.addressFromLocationProvider = addressFromLocationProvider;
  }

  @Override
  public HomeManager get() {
    // A null HomeManager from the module is rejected here with a NullPointerException carrying
    // this message instead of being passed on.
    return Preconditions.checkNotNull(
        module.provideHomeManager(
            contextProvider.get(),
            storageServiceProvider.get(),
            homeServiceProvider.get(),
            homeMapperProvider.get(),
            matchingManagerProvider.get(),
            addressFromLocationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeManager> create(HomeModelModule module,
      Provider<Context> contextProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<HomeService> homeServiceProvider,
      Provider<HomeMapper> homeMapperProvider,
      Provider<MatchingManager> matchingManagerProvider,
      Provider<AddressFromLocation> addressFromLocationProvider) {
    return new HomeModelModule_ProvideHomeManagerFactory(module, contextProvider,
        storageServiceProvider, homeServiceProvider, homeMapperProvider, matchingManagerProvider,
        addressFromLocationProvider);
  }
}
