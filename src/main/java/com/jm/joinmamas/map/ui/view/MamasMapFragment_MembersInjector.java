/*
 * Fills the fragment's three injected fields, the image provider, the location permission state
 * and the mamas model, from Dagger providers. injectMembers only calls injectFields, which rejects
 * a null instance and calls each provider's get() once per injection. So whether the fragment
 * shares an instance with others depends on the providers' scope.
 */
package com.jm.joinmamas.map.ui.view;

import com.jm.joinmamas.api.images.ImageProvider;
import com.jm.joinmamas.mamas.model.MamasModel;
import com.jm.joinmamas.matching.repository.location.di.LocationPermissionStateModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MamasMapFragment_MembersInjector implements MembersInjector<MamasMapFragment> {
  private final Provider<ImageProvider> imageProviderSource;
  private final Provider<LocationPermissionStateModel> locationStateSource;
  private final Provider<MamasModel> mamasModelSource;
  /**
   * The null checks are Java asserts, so they take effect only when assertions are enabled.
   */
  public MamasMapFragment_MembersInjector(
      Provider<ImageProvider> imageProviderSource,
      Provider<LocationPermissionStateModel> locationStateSource,
      Provider<MamasModel> mamasModelSource) {  assert imageProviderSource != null;
    this.imageProviderSource = imageProviderSource;  assert locationStateSource != null;
    this.locationStateSource = locationStateSource;  assert mamasModelSource != null;
    this.mamasModelSource = mamasModelSource;
  }

  @Override
  public void injectMembers(MamasMapFragment instance) {
    injectFields(instance);
   }
  public static MembersInjector<MamasMapFragment> create(
      Provider<ImageProvider> imageProviderSource,
      Provider<LocationPermissionStateModel> locationStateSource,
      Provider<MamasModel> mamasModelSource) {  
      return new MamasMapFragment_MembersInjector(imageProviderSource, locationStateSource, mamasModelSource);
  }

  /**
   * Writes the fields directly, so they must stay non-private and the injector must stay in the
   * fragment's package.
   */
  public void injectFields(MamasMapFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageProvider = imageProviderSource.get();
    instance.locationPermissionStateModel = locationStateSource.get();
    instance.mamasModel = mamasModelSource.get();
  }
}
