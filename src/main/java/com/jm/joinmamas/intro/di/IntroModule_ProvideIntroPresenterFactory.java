/*
 * Dagger factory that builds the named intro presenter, getting a mapper from its provider and
 * passing it to the module on each get. With the plain mapper factory used by
 * DaggerIntroComponent, every presenter built gets its own new mapper. A null result throws
 * NullPointerException.
 */
package com.jm.joinmamas.intro.di;

import com.jm.joinmamas.intro.ui.presenter.IntroPresenter;
import com.jm.joinmamas.intro.ui.viewmodel.mapper.IntroMapper;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IntroModule_ProvideIntroPresenterFactory implements Factory<IntroPresenter> {
  private IntroModule module;

  private Provider<IntroMapper> mapperProvider;

  public IntroModule_ProvideIntroPresenterFactory(
      IntroModule module, Provider<IntroMapper> mapperProvider) {
    this.module = module;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public IntroPresenter get() {  
    return Preconditions.checkNotNull(
        module.provideIntroPresenter(mapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
