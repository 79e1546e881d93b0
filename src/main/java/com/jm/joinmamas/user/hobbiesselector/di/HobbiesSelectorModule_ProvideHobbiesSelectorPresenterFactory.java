/*
 * Dagger factory for the @Named("presenter") binding. get fetches a mapper and a HobbyProvider
 * from its providers and passes them to provideNamedPresenter, which builds a
 * HobbiesSelectorPresenterImpl.
 */
package com.jm.joinmamas.user.hobbiesselector.di;

import com.jm.joinmamas.user.hobbiesselector.ui.logic.HobbyProvider;
import com.jm.joinmamas.user.hobbiesselector.ui.presenter.HobbiesSelectorPresenter;
import com.jm.joinmamas.user.hobbiesselector.ui.viewmodel.mapper.HobbiesSelectorMapper;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HobbiesSelectorModule_ProvideHobbiesSelectorPresenterFactory
        implements Factory<HobbiesSelectorPresenter> {
  private final HobbiesSelectorModule module;

  private final Provider<HobbiesSelectorMapper> mapperProvider;

  private final Provider<HobbyProvider> hobbyProviderProvider;

  public HobbiesSelectorModule_ProvideHobbiesSelectorPresenterFactory(
      HobbiesSelectorModule module,
      Provider<HobbiesSelectorMapper> mapperProvider,
      Provider<HobbyProvider> hobbyProviderProvider) {
    // Asserts run only when assertions are enabled, so null providers are not rejected here
    // otherwise.
    assert module != null;
    this.module = module;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert hobbyProviderProvider != null;
    this.hobbyProviderProvider = hobbyProviderProvider;
  }

  /**
   * Dependencies are fetched on every call. With DoubleCheck-wrapped providers, as in
   * DaggerHobbiesSelectorComponent, the same mapper and HobbyProvider come back each time. A null
   * from the module throws NullPointerException.
   */
  @Override
  public HobbiesSelectorPresenter get() {
    return Preconditions.checkNotNull(
        module.provideNamedPresenter(mapperProvider.get(), hobbyProviderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point used by the component; it does the same as the constructor.
   */
  public static Factory<HobbiesSelectorPresenter> create(
      HobbiesSelectorModule module,
      Provider<HobbiesSelectorMapper> mapperProvider,
      Provider<HobbyProvider> hobbyProviderProvider) {
    return new HobbiesSelectorModule_ProvideHobbiesSelectorPresenterFactory(
        module, mapperProvider, hobbyProviderProvider);
  }
}
