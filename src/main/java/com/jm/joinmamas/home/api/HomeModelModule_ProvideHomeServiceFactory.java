/*
 * Supplies HomeService for Dagger. Each get() resolves the HomeEndpoint provider and passes the
 * endpoint to HomeModelModule.provideHomeService; create forwards to the constructor.
 */
package com.jm.joinmamas.home.api;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModelModule_ProvideHomeServiceFactory implements Factory<HomeService> {
  private final HomeModelModule module;
  private final Provider<HomeEndpoint> homeEndpointProvider;

  public HomeModelModule_ProvideHomeServiceFactory(HomeModelModule module,
      Provider<HomeEndpoint> homeEndpointProvider) {
    assert module != null;
    this.module = module;
    assert homeEndpointProvider != null;
    this.homeEndpointProvider = homeEndpointProvider;
  }

  @Override
  public HomeService get() {
    // The endpoint is resolved first, so the Retrofit proxy exists before HomeService wraps it; a
    // null result throws with this message.
    return Preconditions.checkNotNull(
        module.provideHomeService(homeEndpointProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeService> create(HomeModelModule module,
      Provider<HomeEndpoint> homeEndpointProvider) {
    return new HomeModelModule_ProvideHomeServiceFactory(module, homeEndpointProvider);
  }
}
