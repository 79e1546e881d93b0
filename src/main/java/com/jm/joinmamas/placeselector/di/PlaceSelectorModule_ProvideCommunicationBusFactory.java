/*
 * Dagger factory for the bus binding. It calls providePlaceSelectorPresenterBus with a presenter
 * and a view state taken from its two providers. Its output has the same PlaceSelectorPresenter
 * type as its presenter input, and the component keeps the two apart by holding them in separate
 * provider fields.
 */
package com.jm.joinmamas.placeselector.di;

import com.jm.joinmamas.placeselector.ui.presenter.PlaceSelectorPresenter;
import com.jm.joinmamas.placeselector.ui.viewmodel.PlaceSelectorViewState;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlaceSelectorModule_ProvideCommunicationBusFactory implements Factory<PlaceSelectorPresenter> {
  private final PlaceSelectorModule module;

  private final Provider<PlaceSelectorPresenter> presenterProvider;

  private final Provider<PlaceSelectorViewState> viewStateProvider;

  /**
   * The asserts only run when assertions are enabled, so with them off a null provider surfaces in
   * get instead.
   */
  public PlaceSelectorModule_ProvideCommunicationBusFactory(PlaceSelectorModule module, Provider<PlaceSelectorPresenter> presenterProvider, Provider<PlaceSelectorViewState> viewStateProvider) {  
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert viewStateProvider != null;
    this.viewStateProvider = viewStateProvider;
  }

  @Override
  public PlaceSelectorPresenter get() {  
    // Java evaluates arguments left to right, so the presenter is obtained before the view state.
    // If building the presenter throws, the view state is never requested.
    return Preconditions.checkNotNull(module.providePlaceSelectorPresenterBus(presenterProvider.get(), viewStateProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlaceSelectorPresenter> create(PlaceSelectorModule module, Provider<PlaceSelectorPresenter> presenterProvider, Provider<PlaceSelectorViewState> viewStateProvider) {  
    return new PlaceSelectorModule_ProvideCommunicationBusFactory(module, presenterProvider, viewStateProvider);
  }
}
