/*
 * Adapts providePresenter to a Provider. It keeps the module and three dependency providers. Each
 * get pulls an auth manager, a matching manager and a mapper, in that order, then has the module
 * build a presenter from them. This yields the concrete presenter the communication bus wraps. The
 * component memoizes it, so the bus holds the same instance this binding hands out.
 */
package com.jm.joinmamas.matching.ui.view.morematches.di;

import com.jm.joinmamas.matching.model.MatchingManager;
import com.jm.joinmamas.matching.ui.view.morematches.ui.presenter.MoreMatchesPresenter;
import com.jm.joinmamas.matching.ui.view.morematches.ui.viewmodel.mapper.MoreMatchesMapper;
import com.jm.joinmamas.user.auth.AuthManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoreMatchesModule_ProvideMoreMatchesPresenterFactory
    implements Factory<MoreMatchesPresenter> {
  private final MoreMatchesModule module;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<MatchingManager> matchingManagerProvider;

  private final Provider<MoreMatchesMapper> mapperProvider;

  public MoreMatchesModule_ProvideMoreMatchesPresenterFactory(
      MoreMatchesModule module,
      Provider<AuthManager> authManagerProvider,
      Provider<MatchingManager> matchingManagerProvider,
      Provider<MoreMatchesMapper> mapperProvider) {
    // The asserts only run when assertions are enabled; otherwise a null provider is kept and
    // fails on the first get.
    assert module != null;
    this.module = module;
    assert authManagerProvider != null;
    this.authManagerProvider = authManagerProvider;
    assert matchingManagerProvider != null;
    this.matchingManagerProvider = matchingManagerProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public MoreMatchesPresenter get() {
    // In the component the mapper provider is memoized, so each presenter this builds receives the
    // same mapper instance.
    return Preconditions.checkNotNull(
        module.providePresenter(
            authManagerProvider.get(), matchingManagerProvider.get(), mapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MoreMatchesPresenter> create(
      MoreMatchesModule module,
      Provider<AuthManager> authManagerProvider,
      Provider<MatchingManager> matchingManagerProvider,
      Provider<MoreMatchesMapper> mapperProvider) {
    return new MoreMatchesModule_ProvideMoreMatchesPresenterFactory(
        module, authManagerProvider, matchingManagerProvider, mapperProvider);
  }
}
