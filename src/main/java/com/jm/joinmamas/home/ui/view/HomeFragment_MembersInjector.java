/*
 * Copies four dependencies from Dagger providers into HomeFragment's package-visible fields.
 * create wraps the providers in a new injector, and injectMembers calls get() on each provider
 * once per call and assigns the results in a fixed order. The fields in HomeFragment must stay
 * non-private for these direct assignments to compile.
 */
package com.jm.joinmamas.home.ui.view;

import com.jm.joinmamas.api.images.ImageProvider;
import com.jm.joinmamas.mamas.model.MamasModel;
import com.jm.joinmamas.matching.repository.location.di.LocationPermissionStateModel;
import com.jm.joinmamas.storage.storage.StorageService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<StorageService> storageServiceProvider;

  private final Provider<ImageProvider> imageProviderProvider;

  private final Provider<MamasModel> mamasModelProvider;

  private final Provider<LocationPermissionStateModel> locationPermissionStateModelProvider;

  public HomeFragment_MembersInjector(
      Provider<StorageService> storageServiceProvider,
      Provider<ImageProvider> imageProviderProvider,
      Provider<MamasModel> mamasModelProvider,
      Provider<LocationPermissionStateModel> locationPermissionStateModelProvider) {
    // These null checks run only when assertions are enabled in the runtime.
    assert storageServiceProvider != null;
    this.storageServiceProvider = storageServiceProvider;
    assert imageProviderProvider != null;
    this.imageProviderProvider = imageProviderProvider;
    assert mamasModelProvider != null;
    this.mamasModelProvider = mamasModelProvider;
    assert locationPermissionStateModelProvider != null;
    this.locationPermissionStateModelProvider = locationPermissionStateModelProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<StorageService> storageServiceProvider,
      Provider<ImageProvider> imageProviderProvider,
      Provider<MamasModel> mamasModelProvider,
      Provider<LocationPermissionStateModel> locationPermissionStateModelProvider) {
    return new HomeFragment_MembersInjector(
        storageServiceProvider,
        imageProviderProvider,
        mamasModelProvider,
        locationPermissionStateModelProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // A null instance fails before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() is called anew on every injection, so whether instances are shared depends on how
    // the bindings are scoped.
    instance.storageService = storageServiceProvider.get();
    instance.imageProvider = imageProviderProvider.get();
    instance.mamasModel = mamasModelProvider.get();
    instance.locationPermissionStateModel = locationPermissionStateModelProvider.get();
  }
}
