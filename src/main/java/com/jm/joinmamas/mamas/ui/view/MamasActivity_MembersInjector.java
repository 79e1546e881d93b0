/*
 * Fills the three @Inject fields of a MamasActivity from providers given at construction, and asks
 * each provider for a value on every injectMembers call. It assigns the fields directly, which is
 * why the activity's injected fields are package-visible rather than private.
 */
package com.jm.joinmamas.mamas.ui.view;

import com.jm.joinmamas.bottombar.BottomBarDelegate;
import com.jm.joinmamas.mamas.model.MamasModel;
import com.jm.joinmamas.matching.repository.location.di.LocationPermissionStateModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MamasActivity_MembersInjector implements MembersInjector<MamasActivity> {
  private final Provider<BottomBarDelegate> bottomBarDelegateProvider;

  private final Provider<LocationPermissionStateModel> locationPermissionStateModelProvider;

  private final Provider<MamasModel> mamasModelProvider;

  public MamasActivity_MembersInjector(
      Provider<BottomBarDelegate> bottomBarDelegateProvider,
      Provider<LocationPermissionStateModel> locationPermissionStateModelProvider,
      Provider<MamasModel> mamasModelProvider) {
    // These asserts check only when assertions are enabled, whereas injectMembers always rejects a
    // null activity.
    assert bottomBarDelegateProvider != null;
    this.bottomBarDelegateProvider = bottomBarDelegateProvider;
    assert locationPermissionStateModelProvider != null;
    this.locationPermissionStateModelProvider = locationPermissionStateModelProvider;
    assert mamasModelProvider != null;
    this.mamasModelProvider = mamasModelProvider;
  }

  public static MembersInjector<MamasActivity> create(
      Provider<BottomBarDelegate> bottomBarDelegateProvider,
      Provider<LocationPermissionStateModel> locationPermissionStateModelProvider,
      Provider<MamasModel> mamasModelProvider) {
    return new MamasActivity_MembersInjector(
        bottomBarDelegateProvider, locationPermissionStateModelProvider, mamasModelProvider);
  }

  @Override
  public void injectMembers(MamasActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order, with one provider call each.
    instance.bottomBarDelegate = bottomBarDelegateProvider.get();
    instance.locationPermissionStateModel = locationPermissionStateModelProvider.get();
    instance.mamasModel = mamasModelProvider.get();
  }
}
