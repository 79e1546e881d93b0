/*
 * Provides EventsService by passing the endpoint from endpointProvider to the module's
 * provideEventsService. This factory keeps no instance between calls.
 */
package com.jm.joinmamas.events.di;

import com.jm.joinmamas.events.api.EventsEndpoint;
import com.jm.joinmamas.events.api.EventsService;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventsApiModule_ServiceFactory implements Factory<EventsService> {
  private final EventsApiModule module;

  private final Provider<EventsEndpoint> endpointProvider;

  public EventsApiModule_ServiceFactory(
      EventsApiModule module,
      Provider<EventsEndpoint> endpointProvider) {  
    assert module != null;
    this.module = module;
    assert endpointProvider != null;
    this.endpointProvider = endpointProvider;
  }

  /**
   * Each call first resolves the endpoint, which may itself build a new one, then asks the module.
   * A null service throws NullPointerException with the message shown.
   */
  @Override
  public EventsService get() {  
    return Preconditions.checkNotNull(
        module.provideEventsService(endpointProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventsService> create(
      EventsApiModule module,
      Provider<EventsEndpoint> endpointProvider) {  
    return new EventsApiModule_ServiceFactory(module, endpointProvider);
  }
}
