/*
 * Provides EventsViewState by passing the PresenterProvider from viewStateStorageProvider to the
 * module's provideViewState. The factory caches nothing itself. Each call resolves the storage
 * first, so a memoized storage provider gives every view state the same backing object.
 */
package com.jm.joinmamas.events.list.di;

import com.jm.joinmamas.events.list.ui.viewmodel.EventsViewState;

import javax.inject.Provider;

import dagger.internal.Factory;
import unnamed.PresenterProvider;
import dagger.internal.Preconditions;

public final class EventsModule_ProvideEventsViewState$app_prodReleaseFactory implements Factory<EventsViewState> {
  private final EventsModule module;

  private final Provider<PresenterProvider> viewStateStorageProvider;

  public EventsModule_ProvideEventsViewState$app_prodReleaseFactory(
      EventsModule module,
      Provider<PresenterProvider> viewStateStorageProvider) {  
    assert module != null;
    this.module = module;
    assert viewStateStorageProvider != null;
    this.viewStateStorageProvider = viewStateStorageProvider;
  }

  /**
   * A null view state throws NullPointerException with the message shown.
   */
  @Override
  public EventsViewState get() {  
    return Preconditions.checkNotNull(
        module.provideViewState(viewStateStorageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventsViewState> create(
      EventsModule module,
      Provider<PresenterProvider> viewStateStorageProvider) {  
    return new EventsModule_ProvideEventsViewState$app_prodReleaseFactory(
        module, viewStateStorageProvider);
  }
}
