/*
 * Provides the PresenterProvider used as view-state storage by passing a Context to the module's
 * provideStorage. Each get() resolves the context and asks the module again; sharing depends on
 * the caller wrapping this factory.
 */
package com.jm.joinmamas.events.list.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import unnamed.PresenterProvider;
import dagger.internal.Preconditions;

public final class EventsModule_ProvideViewStateStorage$app_prodReleaseFactory implements Factory<PresenterProvider> {
  private final EventsModule module;

  private final Provider<Context> contextProvider;

  public EventsModule_ProvideViewStateStorage$app_prodReleaseFactory(
      EventsModule module,
      Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * A null result from provideStorage throws NullPointerException, so dependents never receive
   * null storage.
   */
  @Override
  public PresenterProvider get() {  
    return Preconditions.checkNotNull(
        module.provideStorage(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PresenterProvider> create(
      EventsModule module,
      Provider<Context> contextProvider) {  
    return new EventsModule_ProvideViewStateStorage$app_prodReleaseFactory(
        module, contextProvider);
  }
}
