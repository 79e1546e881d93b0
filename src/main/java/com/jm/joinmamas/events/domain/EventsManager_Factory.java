package com.jm.joinmamas.events.domain;

import android.content.Context;

import com.jm.joinmamas.events.api.EventsService;
import com.jm.joinmamas.storage.storage.StorageService;

import dagger.MembersInjector;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class EventsManager_Factory implements Factory<EventsManager> {
  private final MembersInjector<EventsManager> membersInjector;

  private final Provider<EventsService> eventsServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<StorageService> storageServiceProvider;

  public EventsManager_Factory(
      MembersInjector<EventsManager> membersInjector,
      Provider<EventsService> eventsServiceProvider,
      Provider<Context> contextProvider,
      Provider<StorageService> storageServiceProvider) {  
    // These asserts run only with assertions enabled. EventsManager has no injected members, so
    // a caller passes MembersInjectors.noOp() here.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert eventsServiceProvider != null;
    this.eventsServiceProvider = eventsServiceProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert storageServiceProvider != null;
    this.storageServiceProvider = storageServiceProvider;
  }

  @Override
  public EventsManager get() {  
    // The constructor takes service, context, storage. That order differs from the module method,
    // so keep the positions as they are. Members are injected into the new instance before it is
    // returned.
    return MembersInjectors.injectMembers(membersInjector, new EventsManager(
        eventsServiceProvider.get(), contextProvider.get(), storageServiceProvider.get()));
  }

  public static Factory<EventsManager> create(
      MembersInjector<EventsManager> membersInjector,
      Provider<EventsService> eventsServiceProvider,
      Provider<Context> contextProvider,
      Provider<StorageService> storageServiceProvider) {  
    return new EventsManager_Factory(
        membersInjector, eventsServiceProvider, contextProvider, storageServiceProvider);
  }
}
