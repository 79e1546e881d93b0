/*
 * Produces the presenter bound under the "presenter" qualifier. get() fetches a profile editor and
 * a mapper from their providers, passes them to Intro2Module.provideIntro2Presenter and rejects a
 * null result. Because nothing is cached here, each call yields a new presenter and pulls fresh
 * inputs from the two providers.
 */
package com.jm.joinmamas.intro.intro2.di;

import com.jm.joinmamas.intro.intro2.ui.presenter.Intro2Presenter;
import com.jm.joinmamas.intro.intro2.ui.viewmodel.mapper.Intro2Mapper;
import com.jm.joinmamas.user.profile.logic.ProfileEditor;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Intro2Module_ProvideIntro2PresenterFactory
    implements Factory<Intro2Presenter> {
  private final Intro2Module module;

  private final Provider<ProfileEditor> profileEditorProvider;

  private final Provider<Intro2Mapper> mapperProvider;

  public Intro2Module_ProvideIntro2PresenterFactory(
      Intro2Module module,
      Provider<ProfileEditor> profileEditorProvider,
      Provider<Intro2Mapper> mapperProvider) {
    // As with the other factories, these checks are active only with assertions enabled.
    assert module != null;
    this.module = module;
    assert profileEditorProvider != null;
    this.profileEditorProvider = profileEditorProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public Intro2Presenter get() {
    // Both inputs are read on every call, so an uncached input provider yields a new profile
    // editor or mapper each time.
    return Preconditions.checkNotNull(
        module.provideIntro2Presenter(profileEditorProvider.get(), mapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Intro2Presenter> create(
      Intro2Module module,
      Provider<ProfileEditor> profileEditorProvider,
      Provider<Intro2Mapper> mapperProvider) {
    return new Intro2Module_ProvideIntro2PresenterFactory(
        module, profileEditorProvider, mapperProvider);
  }
}
