/*
 * Supplies a HomeMapper for Dagger. Each get() resolves a MatchingMapper and a ProfileModelGetter
 * and passes them to HomeModelModule.provideHomeMapper, which builds a HomeMapperImpl; create only
 * forwards to the constructor.
 */
package com.jm.joinmamas.home.api;

import com.jm.joinmamas.home.ui.viewmodel.mapper.HomeMapper;
import com.jm.joinmamas.matching.ui.viewmodel.mapper.MatchingMapper;
import com.jm.joinmamas.user.model.profile.ProfileModelGetter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModelModule_ProvideHomeMapperFactory implements Factory<HomeMapper> {
  private final HomeModelModule module;
  private final Provider<MatchingMapper> matchingMapperProvider;
  private final Provider<ProfileModelGetter> profileModelGetterProvider;

  public HomeModelModule_ProvideHomeMapperFactory(HomeModelModule module,
      Provider<MatchingMapper> matchingMapperProvider,
      Provider<ProfileModelGetter> profileModelGetterProvider) {
    // These asserts guard the constructor only when assertions are enabled; otherwise a null
    // provider fails on the first get().
    assert module != null;
    this.module = module;
    assert matchingMapperProvider != null;
    this.matchingMapperProvider = matchingMapperProvider;
    assert profileModelGetterProvider != null;
    this.profileModelGetterProvider = profileModelGetterProvider;
  }

  @Override
  public HomeMapper get() {
    // If provideHomeMapper returned null, checkNotNull throws a NullPointerException with this
    // message instead of handing null to dependents.
    return Preconditions.checkNotNull(
        module.provideHomeMapper(matchingMapperProvider.get(), profileModelGetterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeMapper> create(HomeModelModule module,
      Provider<MatchingMapper> matchingMapperProvider,
      Provider<ProfileModelGetter> profileModelGetterProvider) {
    return new HomeModelModule_ProvideHomeMapperFactory(module, matchingMapperProvider, profileModelGetterProvider);
  }
}
