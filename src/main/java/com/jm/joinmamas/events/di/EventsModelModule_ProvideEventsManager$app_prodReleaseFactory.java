/*
 * Provides EventsManager by calling the module's provideEventsManager with a Context, a
 * StorageService and an EventsService, each taken from its own provider. The constructor stores
 * these; create() only wraps the constructor. get() is where the work happens, and nothing is
 * cached here, so repeated calls ask the module again.
 */
package com.jm.joinmamas.events.di;

import android.content.Context;

import com.jm.joinmamas.events.api.EventsService;
import com.jm.joinmamas.events.domain.EventsManager;
import com.jm.joinmamas.storage.storage.StorageService;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventsModelModule_ProvideEventsManager$app_prodReleaseFactory implements Factory<EventsManager> {
  private final EventsModelModule module;

  private final Provider<Context> contextProvider;

  private final Provider<StorageService> storageServiceProvider;

  private final Provider<EventsService> eventsServiceProvider;

  public EventsModelModule_ProvideEventsManager$app_prodReleaseFactory(
      EventsModelModule module,
      Provider<Context> contextProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<EventsService> eventsServiceProvider) {  
    // Null checks that run only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert storageServiceProvider != null;
    this.storageServiceProvider = storageServiceProvider;
    assert eventsServiceProvider != null;
    this.eventsServiceProvider = eventsServiceProvider;
  }

  /**
   * Resolves the three providers in argument order, context first, and passes them straight
   * through. Any cost of building the EventsService through its own chain is paid on each call. A
   * null manager is turned into a NullPointerException with the message shown.
   */
  @Override
  public EventsManager get() {  
    return Preconditions.checkNotNull(
        module.provideEventsManager(
            contextProvider.get(), storageServiceProvider.get(), eventsServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventsManager> create(
      EventsModelModule module,
      Provider<Context> contextProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<EventsService> eventsServiceProvider) {  
    return new EventsModelModule_ProvideEventsManager$app_prodReleaseFactory(
        module, contextProvider, storageServiceProvider, eventsServiceProvider);
  }
}
