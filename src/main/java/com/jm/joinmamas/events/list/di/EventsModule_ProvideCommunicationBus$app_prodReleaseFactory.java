/*
 * Provides the EventsPresenter returned by the module's provideCommunicationPresenter, given a
 * presenter and a view state from two providers. The result is typed only as EventsPresenter.
 * Memoization is not done here, so the same instance is returned only if callers wrap this
 * factory, as DaggerEventsComponent does with DoubleCheck.
 */
package com.jm.joinmamas.events.list.di;

import com.jm.joinmamas.events.list.ui.presenter.EventsPresenter;
import com.jm.joinmamas.events.list.ui.viewmodel.EventsViewState;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventsModule_ProvideCommunicationBus$app_prodReleaseFactory implements Factory<EventsPresenter> {
  private final EventsModule module;

  private final Provider<EventsPresenter> presenterProvider;

  private final Provider<EventsViewState> viewStateProvider;

  public EventsModule_ProvideCommunicationBus$app_prodReleaseFactory(
      EventsModule module,
      Provider<EventsPresenter> presenterProvider,
      Provider<EventsViewState> viewStateProvider) {  
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert viewStateProvider != null;
    this.viewStateProvider = viewStateProvider;
  }

  /**
   * Resolves the presenter first, then the view state, and passes both to the module. A null
   * result throws NullPointerException with the message shown.
   */
  @Override
  public EventsPresenter get() {  
    return Preconditions.checkNotNull(
        module.provideCommunicationPresenter(presenterProvider.get(), viewStateProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventsPresenter> create(
      EventsModule module,
      Provider<EventsPresenter> presenterProvider,
      Provider<EventsViewState> viewStateProvider) {  
    return new EventsModule_ProvideCommunicationBus$app_prodReleaseFactory(
        module, presenterProvider, viewStateProvider);
  }
}
