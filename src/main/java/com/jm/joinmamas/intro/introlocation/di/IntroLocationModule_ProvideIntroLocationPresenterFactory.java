/*
 * Factory for the inner presenter. Each `get()` fetches the location interactor, mapper, address
 * lookup and profile editor from their providers in that order and passes them to the module's
 * `providePresenter`. A null result throws. The component wraps this factory in `DoubleCheck`, so
 * in practice the four providers are read once, on the first presenter request.
 */
package com.jm.joinmamas.intro.introlocation.di;

import com.jm.joinmamas.intro.introlocation.ui.presenter.IntroLocationPresenter;
import com.jm.joinmamas.intro.introlocation.ui.viewmodel.mapper.IntroLocationMapper;
import com.jm.joinmamas.matching.repository.location.AddressFromLocation;
import com.jm.joinmamas.matching.ui.interactor.GetLocation;
import com.jm.joinmamas.user.profile.logic.ProfileEditor;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IntroLocationModule_ProvideIntroLocationPresenterFactory
    implements Factory<IntroLocationPresenter> {
  private final IntroLocationModule module;

  private final Provider<GetLocation> getLocationProvider;

  private final Provider<IntroLocationMapper> mapperProvider;

  private final Provider<AddressFromLocation> addressFromLocationProvider;

  private final Provider<ProfileEditor> profileEditorProvider;

  /**
   * Providers are stored unresolved, so nothing is built until `get()`. The assertions guard
   * against null providers only when assertions are enabled.
   */
  public IntroLocationModule_ProvideIntroLocationPresenterFactory(
      IntroLocationModule module,
      Provider<GetLocation> getLocationProvider,
      Provider<IntroLocationMapper> mapperProvider,
      Provider<AddressFromLocation> addressFromLocationProvider,
      Provider<ProfileEditor> profileEditorProvider) {
    assert module != null;
    this.module = module;
    assert getLocationProvider != null;
    this.getLocationProvider = getLocationProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert addressFromLocationProvider != null;
    this.addressFromLocationProvider = addressFromLocationProvider;
    assert profileEditorProvider != null;
    this.profileEditorProvider = profileEditorProvider;
  }

  @Override
  public IntroLocationPresenter get() {
    // Whether each argument is a fresh object depends on its provider. For example, the mapper
    // provider is memoized by the component, while the location interactor and address lookup
    // providers are not wrapped there, and the profile editor is re-read from the app component on
    // each call.
    return Preconditions.checkNotNull(
        module.providePresenter(
            getLocationProvider.get(),
            mapperProvider.get(),
            addressFromLocationProvider.get(),
            profileEditorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point used by the component, taking providers in the same order as
   * `providePresenter`'s parameters.
   */
  public static Factory<IntroLocationPresenter> create(
      IntroLocationModule module,
      Provider<GetLocation> getLocationProvider,
      Provider<IntroLocationMapper> mapperProvider,
      Provider<AddressFromLocation> addressFromLocationProvider,
      Provider<ProfileEditor> profileEditorProvider) {
    return new IntroLocationModule_ProvideIntroLocationPresenterFactory(
        module, getLocationProvider, mapperProvider, addressFromLocationProvider, profileEditorProvider);
  }
}
