/*
 * Produces the view state by taking the storage from its provider and passing it to
 * Intro2Module.provideIntro2ViewState. A null result is rejected, and each get() makes a new view
 * state unless a caching provider wraps this factory.
 */
package com.jm.joinmamas.intro.intro2.di;

import com.jm.joinmamas.intro.intro2.ui.viewmodel.Intro2ViewState;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import unnamed.PresenterProvider;

public final class Intro2Module_ProvideIntro2ViewStateFactory implements Factory<Intro2ViewState> {
  private final Intro2Module module;

  private final Provider<PresenterProvider> viewStateStorageProvider;

  public Intro2Module_ProvideIntro2ViewStateFactory(
      Intro2Module module, Provider<PresenterProvider> viewStateStorageProvider) {
    assert module != null;
    this.module = module;
    assert viewStateStorageProvider != null;
    this.viewStateStorageProvider = viewStateStorageProvider;
  }

  @Override
  public Intro2ViewState get() {
    // The storage provider is read on each call, so whether view states share one storage depends
    // on that provider caching its result.
    return Preconditions.checkNotNull(
        module.provideIntro2ViewState(viewStateStorageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Intro2ViewState> create(
      Intro2Module module, Provider<PresenterProvider> viewStateStorageProvider) {
    return new Intro2Module_ProvideIntro2ViewStateFactory(module, viewStateStorageProvider);
  }
}
