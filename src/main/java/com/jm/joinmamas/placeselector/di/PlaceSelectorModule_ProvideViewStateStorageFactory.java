package com.jm.joinmamas.placeselector.di;

import android.content.Context;

import javax.inject.Provider;

import unnamed.PresenterProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that builds the view state storage by passing a Context to
 * PlaceSelectorModule.provideViewStateStorage. In the component, its Context comes from
 * AppComponent and its result is memoized by DoubleCheck.
 */
public final class PlaceSelectorModule_ProvideViewStateStorageFactory implements Factory<PresenterProvider> {
  private final PlaceSelectorModule module;

  private final Provider<Context> contextProvider;

  /**
   * The asserts only run when assertions are enabled, so with them off a null provider fails
   * later, in get.
   */
  public PlaceSelectorModule_ProvideViewStateStorageFactory(PlaceSelectorModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PresenterProvider get() {  
    // The Context is read from contextProvider on each call. The Preconditions.a message states the storage
    // may not be null.
    return Preconditions.checkNotNull(module.provideViewStateStorage(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point used by the component. It adds nothing beyond the constructor, so the same
   * null rules apply.
   */
  public static Factory<PresenterProvider> create(PlaceSelectorModule module, Provider<Context> contextProvider) {  
    return new PlaceSelectorModule_ProvideViewStateStorageFactory(module, contextProvider);
  }
}
