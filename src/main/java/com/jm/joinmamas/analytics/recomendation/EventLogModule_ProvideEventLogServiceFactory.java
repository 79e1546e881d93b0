/*
 * Supplies EventLogService by fetching the endpoint from its provider and handing it to
 * EventLogModule.provideEventLogService.
 */
package com.jm.joinmamas.analytics.recomendation;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventLogModule_ProvideEventLogServiceFactory implements Factory<EventLogService> {
  private final EventLogModule module;
  private final Provider<EventLogEndpoint> endpointProvider;
  
  /**
   * The asserts are skipped unless JVM assertions are on.
   */
  public EventLogModule_ProvideEventLogServiceFactory(EventLogModule module, Provider<EventLogEndpoint> endpointProvider) {  
    assert module != null;
    this.module = module;
    assert endpointProvider != null;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public EventLogService get() {  
    // Every get re-fetches the endpoint and calls the module again, since this class keeps no
    // instance. A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideEventLogService(endpointProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventLogService> create(EventLogModule module, Provider<EventLogEndpoint> endpointProvider) {  
    return new EventLogModule_ProvideEventLogServiceFactory(module, endpointProvider);
  }
}
