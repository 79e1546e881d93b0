/*
 * Factory that builds the filter communication bus by passing the presenter and view state from
 * its two providers to FilterModule.provideCommunicationBus. It caches nothing: every get fetches
 * both dependencies again and creates a new bus. DaggerFilterComponent wraps it in DoubleCheck to
 * keep a single bus.
 */
package com.jm.joinmamas.filter.di;

import com.jm.joinmamas.filter.ui.presenter.FilterPresenter;
import com.jm.joinmamas.filter.ui.viewmodel.FilterViewState;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FilterModule_ProvideCommunicationBusFactory implements Factory<FilterPresenter> {
  private final FilterModule module;

  private final Provider<FilterPresenter> filterPresenterProvider;

  private final Provider<FilterViewState> filterViewStateProvider;

  public FilterModule_ProvideCommunicationBusFactory(
      FilterModule module,
      Provider<FilterPresenter> filterPresenterProvider,
      Provider<FilterViewState> filterViewStateProvider) {
    assert module != null;
    this.module = module;
    assert filterPresenterProvider != null;
    this.filterPresenterProvider = filterPresenterProvider;
    assert filterViewStateProvider != null;
    this.filterViewStateProvider = filterViewStateProvider;
  }

  @Override
  public FilterPresenter get() {
    // The presenter is fetched before the view state; a null bus from the module becomes a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideCommunicationBus(filterPresenterProvider.get(), filterViewStateProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FilterPresenter> create(
      FilterModule module,
      Provider<FilterPresenter> filterPresenterProvider,
      Provider<FilterViewState> filterViewStateProvider) {
    return new FilterModule_ProvideCommunicationBusFactory(
        module, filterPresenterProvider, filterViewStateProvider);
  }
}
