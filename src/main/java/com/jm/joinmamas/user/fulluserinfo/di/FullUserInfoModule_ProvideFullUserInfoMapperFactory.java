/*
 * Wraps FullUserInfoModule.provideFullUserInfoMapper as a Factory. Each get() asks the module for
 * a new FullUserInfoMapperImpl and throws NullPointerException if it returns null. The component's
 * DoubleCheck keeps this to one mapper per component.
 */
package com.jm.joinmamas.user.fulluserinfo.di;

import com.jm.joinmamas.user.fulluserinfo.ui.viewmodel.mapper.FullUserInfoMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FullUserInfoModule_ProvideFullUserInfoMapperFactory
    implements Factory<FullUserInfoMapper> {
  private final FullUserInfoModule module;

  public FullUserInfoModule_ProvideFullUserInfoMapperFactory(FullUserInfoModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FullUserInfoMapper get() {
    return Preconditions.checkNotNull(
        module.provideFullUserInfoMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FullUserInfoMapper> create(FullUserInfoModule module) {
    return new FullUserInfoModule_ProvideFullUserInfoMapperFactory(module);
  }
}
