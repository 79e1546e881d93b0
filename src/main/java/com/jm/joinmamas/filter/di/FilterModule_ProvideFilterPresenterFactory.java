/*
 * Factory that builds the real filter presenter by passing a context, filter manager, mapper and
 * auth manager from four providers to FilterModule.provideFilterPresenterImpl. Each get fetches
 * all four again and makes a new presenter. DaggerFilterComponent wraps this factory in
 * DoubleCheck, so within one component it runs once.
 */
package com.jm.joinmamas.filter.di;

import android.content.Context;

import com.jm.joinmamas.filter.model.FilterManager;
import com.jm.joinmamas.filter.ui.presenter.FilterPresenter;
import com.jm.joinmamas.filter.ui.viewmodel.mapper.FilterMapper;
import com.jm.joinmamas.user.auth.AuthManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FilterModule_ProvideFilterPresenterFactory implements Factory<FilterPresenter> {
  private final FilterModule module;

  private final Provider<Context> contextProvider;

  private final Provider<FilterManager> filterManagerProvider;

  private final Provider<FilterMapper> filterMapperProvider;

  private final Provider<AuthManager> authManagerProvider;

  public FilterModule_ProvideFilterPresenterFactory(
      FilterModule module,
      Provider<Context> contextProvider,
      Provider<FilterManager> filterManagerProvider,
      Provider<FilterMapper> filterMapperProvider,
      Provider<AuthManager> authManagerProvider) {
    // These asserts run only with JVM assertions enabled, so otherwise a null provider passes here
    // unnoticed until get.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert filterManagerProvider != null;
    this.filterManagerProvider = filterManagerProvider;
    assert filterMapperProvider != null;
    this.filterMapperProvider = filterMapperProvider;
    assert authManagerProvider != null;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public FilterPresenter get() {
    // Arguments are fetched in parameter order. Because the mapper provider is cached, presenters
    // from one component get the same mapper. A null presenter from the module throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideFilterPresenterImpl(
            contextProvider.get(),
            filterManagerProvider.get(),
            filterMapperProvider.get(),
            authManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FilterPresenter> create(
      FilterModule module,
      Provider<Context> contextProvider,
      Provider<FilterManager> filterManagerProvider,
      Provider<FilterMapper> filterMapperProvider,
      Provider<AuthManager> authManagerProvider) {
    return new FilterModule_ProvideFilterPresenterFactory(
        module, contextProvider, filterManagerProvider, filterMapperProvider, authManagerProvider);
  }
}
