/*
 * Builds EventsManager directly through its constructor instead of through a module. Each get()
 * call creates a new instance from the service, context and storage providers, then runs the
 * members injector over it before returning it.
 */
package com.jm.joinmamas.events.domain;

import android.content.Context;

import com.jm.joinmamas.events.api.EventsService;
import com.jm.joinmamas.storage.storage.StorageService;

import dagger.MembersInjector;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class EventsManager_Factory implements Factory<EventsManager> {
  private MembersInjector<EventsManager> membersInjector;

  private Provider<EventsService> eventsServiceProvider;

  private Provider<Context> contextProvider;

  private Provider<StorageService> storageServiceProvider;

  /**
   * Unlike the other factories here, this constructor runs no null checks, so a null provider
   * fails only when get() is called.
   */
  public EventsManager_Factory(
      MembersInjector<EventsManager> membersInjector,
      Provider<EventsService> eventsServiceProvider,
      Provider<Context> contextProvider,
      Provider<StorageService> storageServiceProvider) {
    this.membersInjector = membersInjector;
    this.eventsServiceProvider = eventsServiceProvider;
    this.contextProvider = contextProvider;
    this.storageServiceProvider = storageServiceProvider;
  }

  @Override
  public EventsManager get() {  
    // Constructor arguments go in the order service, context, storage.
    // MembersInjectors.injectMembers applies any field injection to the new object and returns
    // that same object.
    return MembersInjectors.injectMembers(membersInjector, new EventsManager(
        eventsServiceProvider.get(), contextProvider.get(), storageServiceProvider.get()));
  }
}
