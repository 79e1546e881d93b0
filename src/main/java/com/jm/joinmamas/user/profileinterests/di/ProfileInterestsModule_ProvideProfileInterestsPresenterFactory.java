/*
 * Builds the implementation presenter on each get from a mapper and an editor taken from its
 * providers, and rejects a null result.
 */
package com.jm.joinmamas.user.profileinterests.di;

import com.jm.joinmamas.user.profile.logic.ProfileEditor;
import com.jm.joinmamas.user.profileinterests.ui.presenter.ProfileInterestsPresenter;
import com.jm.joinmamas.user.profileinterests.ui.viewmodel.mapper.ProfileInterestsMapper;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileInterestsModule_ProvideProfileInterestsPresenterFactory
    implements Factory<ProfileInterestsPresenter> {
  private final ProfileInterestsModule module;

  private final Provider<ProfileInterestsMapper> mapperProvider;

  private final Provider<ProfileEditor> editorProvider;

  public ProfileInterestsModule_ProvideProfileInterestsPresenterFactory(
      ProfileInterestsModule module,
      Provider<ProfileInterestsMapper> mapperProvider,
      Provider<ProfileEditor> editorProvider) {
    assert module != null;
    this.module = module;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert editorProvider != null;
    this.editorProvider = editorProvider;
  }

  @Override
  public ProfileInterestsPresenter get() {
    // The mapper is fetched before the editor. A new presenter is created per call, so one shared
    // instance depends on the caller caching this factory, as the component does.
    return Preconditions.checkNotNull(
        module.provideProfileInterestsPresenter(mapperProvider.get(), editorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfileInterestsPresenter> create(
      ProfileInterestsModule module,
      Provider<ProfileInterestsMapper> mapperProvider,
      Provider<ProfileEditor> editorProvider) {
    // Does the same as the public constructor; the component calls this form with its cached
    // mapper provider.
    return new ProfileInterestsModule_ProvideProfileInterestsPresenterFactory(
        module, mapperProvider, editorProvider);
  }
}
