/*
 * Adapts the module's presenter method, bound under the "presenter" name, into a Provider. Each
 * get pulls a mapper and a profile editor from the given providers and asks the module to build
 * the real presenter from them. The component then hands this provider to the bus factory.
 */
package com.jm.joinmamas.user.profilechildren.di;

import com.jm.joinmamas.user.profile.logic.ProfileEditor;
import com.jm.joinmamas.user.profilechildren.ui.presenter.ProfileChildrenPresenter;
import com.jm.joinmamas.user.profilechildren.ui.viewmodel.mapper.ProfileChildrenMapper;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileChildrenModule_ProvideProfileChildrenPresenterFactory implements Factory<ProfileChildrenPresenter> {
  private final ProfileChildrenModule module;

  private final Provider<ProfileChildrenMapper> mapperProvider;

  private final Provider<ProfileEditor> editorProvider;

  /**
   * The module and both providers must be non-null; the asserts check this only when assertions
   * are enabled.
   */
  public ProfileChildrenModule_ProvideProfileChildrenPresenterFactory(ProfileChildrenModule module,
      Provider<ProfileChildrenMapper> mapperProvider, Provider<ProfileEditor> editorProvider) {
    assert module != null;
    this.module = module;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert editorProvider != null;
    this.editorProvider = editorProvider;
  }

  @Override
  public ProfileChildrenPresenter get() {
    // The mapper and editor are fetched in that order, then passed to the module. A null presenter
    // throws with the given message.
    return Preconditions.checkNotNull(module.provideProfileChildrenPresenter(mapperProvider.get(), editorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfileChildrenPresenter> create(ProfileChildrenModule module,
      Provider<ProfileChildrenMapper> mapperProvider, Provider<ProfileEditor> editorProvider) {
    return new ProfileChildrenModule_ProvideProfileChildrenPresenterFactory(module, mapperProvider, editorProvider);
  }
}
