package com.jm.joinmamas.placeselector.di;

import com.jm.joinmamas.placeselector.ui.viewmodel.PlaceSelectorViewState;

import javax.inject.Provider;

import unnamed.PresenterProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that builds a PlaceSelectorViewState around the storage object returned by
 * viewStateStorageProvider. In the component both this factory and the storage factory are wrapped
 * in DoubleCheck, so the view state and its storage are each built once per component.
 */
public final class PlaceSelectorModule_ProvidePlaceSelectorViewStateFactory implements Factory<PlaceSelectorViewState> {
  private final PlaceSelectorModule module;

  private final Provider<PresenterProvider> viewStateStorageProvider;

  /**
   * The asserts only run when assertions are enabled. Without them, a null provider reaches get
   * and fails there.
   */
  public PlaceSelectorModule_ProvidePlaceSelectorViewStateFactory(PlaceSelectorModule module, Provider<PresenterProvider> viewStateStorageProvider) {  
    assert module != null;
    this.module = module;
    assert viewStateStorageProvider != null;
    this.viewStateStorageProvider = viewStateStorageProvider;
  }

  @Override
  public PlaceSelectorViewState get() {  
    // The Preconditions.a message states that providePlaceSelectorViewState may not return null.
    return Preconditions.checkNotNull(module.providePlaceSelectorViewState(viewStateStorageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlaceSelectorViewState> create(PlaceSelectorModule module, Provider<PresenterProvider> viewStateStorageProvider) {  
    return new PlaceSelectorModule_ProvidePlaceSelectorViewStateFactory(module, viewStateStorageProvider);
  }
}
