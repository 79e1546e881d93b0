/*
 * Builds the real presenter. get() pulls one instance from each of seven providers and passes
 * them, in the parameter order of FullUserInfoModule.provideFullUserInfoPresenter, to that method,
 * which constructs FullUserInfoPresenterImpl. The providers are stored rather than their values,
 * so each get() asks them again. Whether that yields fresh or shared objects depends on how each
 * provider was built. In DaggerFullUserInfoComponent the mapper is memoized, the AppComponent ones
 * query AppComponent again, and the location one builds a new Geocoder chain.
 */
package com.jm.joinmamas.user.fulluserinfo.di;

import com.jm.joinmamas.matching.model.IceBreakerFormatter;
import com.jm.joinmamas.matching.repository.location.AddressFromLocation;
import com.jm.joinmamas.user.auth.AuthManager;
import com.jm.joinmamas.user.fulluserinfo.api.UserInfoService;
import com.jm.joinmamas.user.fulluserinfo.ui.presenter.FullUserInfoPresenter;
import com.jm.joinmamas.user.fulluserinfo.ui.viewmodel.mapper.FullUserInfoMapper;
import com.jm.joinmamas.user.model.profile.ProfileModelGetter;
import com.jm.joinmamas.user.usercard.ui.viewmodel.mapper.InterestsMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FullUserInfoModule_ProvideFullUserInfoPresenterFactory
    implements Factory<FullUserInfoPresenter> {
  private final FullUserInfoModule module;

  /**
   * Every provider field is set once in the constructor and only read in get().
   */
  private final Provider<FullUserInfoMapper> mapperProvider;

  private final Provider<UserInfoService> userInfoServiceProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<IceBreakerFormatter> iceBreakerFormatterProvider;

  private final Provider<InterestsMapper> interestsMapperProvider;

  private final Provider<ProfileModelGetter> profileModelGetterProvider;

  private final Provider<AddressFromLocation> addressFromLocationProvider;

  public FullUserInfoModule_ProvideFullUserInfoPresenterFactory(
          FullUserInfoModule module,
          Provider<FullUserInfoMapper> mapperProvider,
          Provider<UserInfoService> userInfoServiceProvider,
          Provider<AuthManager> authManagerProvider,
          Provider<IceBreakerFormatter> iceBreakerFormatterProvider,
          Provider<InterestsMapper> interestsMapperProvider,
          Provider<ProfileModelGetter> profileModelGetterProvider,
          Provider<AddressFromLocation> addressFromLocationProvider
  ) {
    // Each argument is checked with assert before it is stored; the checks have effect only when
    // assertions are enabled.
    assert module != null;
    this.module = module;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert userInfoServiceProvider != null;
    this.userInfoServiceProvider = userInfoServiceProvider;
    assert authManagerProvider != null;
    this.authManagerProvider = authManagerProvider;
    assert iceBreakerFormatterProvider != null;
    this.iceBreakerFormatterProvider = iceBreakerFormatterProvider;
    assert interestsMapperProvider != null;
    this.interestsMapperProvider = interestsMapperProvider;
    assert profileModelGetterProvider != null;
    this.profileModelGetterProvider = profileModelGetterProvider;
    assert addressFromLocationProvider != null;
    this.addressFromLocationProvider = addressFromLocationProvider;
  }

  @Override
  public FullUserInfoPresenter get() {
    // Arguments are evaluated left to right, so the mapper is fetched first and the address lookup
    // last. A provider that throws stops construction before the module is called. A null
    // presenter from the module becomes a NullPointerException carrying the @Provides message.
    return Preconditions.checkNotNull(
            module.provideFullUserInfoPresenter(
                    mapperProvider.get(),
                    userInfoServiceProvider.get(),
                    authManagerProvider.get(),
                    iceBreakerFormatterProvider.get(),
                    interestsMapperProvider.get(),
                    profileModelGetterProvider.get(),
                    addressFromLocationProvider.get()
            ),
            "Cannot return null from a non-@Nullable @Provides method"
    );
  }

  /**
   * The entry point the component uses; it takes the same arguments in the same order as the
   * constructor and just returns a new instance.
   */
  public static Factory<FullUserInfoPresenter> create(
          FullUserInfoModule module,
          Provider<FullUserInfoMapper> mapperProvider,
          Provider<UserInfoService> userInfoServiceProvider,
          Provider<AuthManager> authManagerProvider,
          Provider<IceBreakerFormatter> iceBreakerFormatterProvider,
          Provider<InterestsMapper> interestsMapperProvider,
          Provider<ProfileModelGetter> profileModelGetterProvider,
          Provider<AddressFromLocation> addressFromLocationProvider
  ) {
    return new FullUserInfoModule_ProvideFullUserInfoPresenterFactory(
            module,
            mapperProvider,
            userInfoServiceProvider,
            authManagerProvider,
            iceBreakerFormatterProvider,
            interestsMapperProvider,
            profileModelGetterProvider,
            addressFromLocationProvider
    );
  }
}
