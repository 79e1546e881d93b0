/*
 * Produces the outer FacebookPresenter by taking the inner presenter and the view state from their
 * providers and passing them to FacebookModule.provideFacebookCommunicationBus. Each get() call
 * asks both providers again, so any caching depends on those providers. create() builds the same
 * factory as the constructor.
 */
package com.jm.joinmamas.auth.facebook.di;

import com.jm.joinmamas.auth.facebook.ui.bus.FacebookViewState;
import com.jm.joinmamas.auth.facebook.ui.presenter.FacebookPresenter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FacebookModule_ProvideFacebookCommunicationBusFactory
    implements Factory<FacebookPresenter> {
  private final FacebookModule module;
  private final Provider<FacebookPresenter> presenterProvider;
  private final Provider<FacebookViewState> viewStateProvider;

  public FacebookModule_ProvideFacebookCommunicationBusFactory(
      FacebookModule module,
      Provider<FacebookPresenter> presenterProvider,
      Provider<FacebookViewState> viewStateProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise null arguments show up
    // later as exceptions in get().
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert viewStateProvider != null;
    this.viewStateProvider = viewStateProvider;
  }

  @Override
  public FacebookPresenter get() {
    // Fails with a NullPointerException if the module returns null.
    return Preconditions.checkNotNull(
        module.provideFacebookCommunicationBus(presenterProvider.get(), viewStateProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FacebookPresenter> create(
      FacebookModule module,
      Provider<FacebookPresenter> presenterProvider,
      Provider<FacebookViewState> viewStateProvider) {
    return new FacebookModule_ProvideFacebookCommunicationBusFactory(
        module, presenterProvider, viewStateProvider);
  }
}
