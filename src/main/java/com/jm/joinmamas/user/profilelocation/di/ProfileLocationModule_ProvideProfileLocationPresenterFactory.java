/*
 * Supplies the inner, named ProfileLocationPresenter. On each get() it resolves
 * SetProfileLocation, GetProfileAddress and ProfileEditor and calls providePresenter. The
 * component memoizes the result. Its only consumer is the communication-bus factory, which wraps
 * it, so the inner presenter is not returned directly by getPresenter.
 */
package com.jm.joinmamas.user.profilelocation.di;

import com.jm.joinmamas.user.profile.logic.ProfileEditor;
import com.jm.joinmamas.user.profilelocation.interactor.GetProfileAddress;
import com.jm.joinmamas.user.profilelocation.interactor.SetProfileLocation;
import com.jm.joinmamas.user.profilelocation.ui.presenter.ProfileLocationPresenter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileLocationModule_ProvideProfileLocationPresenterFactory
    implements Factory<ProfileLocationPresenter> {
  private final ProfileLocationModule module;

  private final Provider<SetProfileLocation> setProfileLocationProvider;

  private final Provider<GetProfileAddress> getProfileAddressProvider;

  private final Provider<ProfileEditor> profileEditorProvider;

  public ProfileLocationModule_ProvideProfileLocationPresenterFactory(
      ProfileLocationModule module,
      Provider<SetProfileLocation> setProfileLocationProvider,
      Provider<GetProfileAddress> getProfileAddressProvider,
      Provider<ProfileEditor> profileEditorProvider) {
    // The null checks are assert statements, active only when assertions are enabled; with them
    // off, a null provider fails later with a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert setProfileLocationProvider != null;
    this.setProfileLocationProvider = setProfileLocationProvider;
    assert getProfileAddressProvider != null;
    this.getProfileAddressProvider = getProfileAddressProvider;
    assert profileEditorProvider != null;
    this.profileEditorProvider = profileEditorProvider;
  }

  @Override
  public ProfileLocationPresenter get() {
    // The providers are resolved in argument order: the set interactor, then the address
    // interactor, then the editor. The module's result must not be null, or a NullPointerException
    // with this message is thrown.
    return Preconditions.checkNotNull(
        module.providePresenter(
            setProfileLocationProvider.get(), getProfileAddressProvider.get(), profileEditorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The component passes the memoized set and address providers and the uncached editor bridge;
   * each get() therefore asks AppComponent for a ProfileEditor again.
   */
  public static Factory<ProfileLocationPresenter> create(
      ProfileLocationModule module,
      Provider<SetProfileLocation> setProfileLocationProvider,
      Provider<GetProfileAddress> getProfileAddressProvider,
      Provider<ProfileEditor> profileEditorProvider) {
    return new ProfileLocationModule_ProvideProfileLocationPresenterFactory(
        module, setProfileLocationProvider, getProfileAddressProvider, profileEditorProvider);
  }
}
