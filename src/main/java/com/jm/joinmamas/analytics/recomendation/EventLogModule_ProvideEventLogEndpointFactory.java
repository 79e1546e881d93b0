package com.jm.joinmamas.analytics.recomendation;

import javax.inject.Provider;

import unnamed.ajv;
import unnamed.ajx;
import unnamed.aop;
import unnamed.aot;
import unnamed.ws;

/**
 * The get method calls the module's provider method again on every call. This factory caches
 * nothing itself.
 */
public final class EventLogModule_ProvideEventLogEndpointFactory implements ajv<EventLogEndpoint> {
  private final EventLogModule module;
  private final Provider<aop> endpointUrlProvider;
  private final Provider<aot> clientProvider;
  private final Provider<ws> gsonProvider;
  
  public EventLogModule_ProvideEventLogEndpointFactory(EventLogModule module, Provider<aop> endpointUrlProvider, Provider<aot> clientProvider, Provider<ws> gsonProvider) {  
    // Java assert checks run only when assertions are enabled. Otherwise a null argument shows up
    // later, in get.
    assert module != null;
    this.module = module;
    assert endpointUrlProvider != null;
    this.endpointUrlProvider = endpointUrlProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public EventLogEndpoint get() {  
    return ajx.a(
        module.provideEventLogEndpoint(endpointUrlProvider.get(), clientProvider.get(), gsonProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static ajv<EventLogEndpoint> create(EventLogModule module, Provider<aop> endpointUrlProvider, Provider<aot> clientProvider, Provider<ws> gsonProvider) {  
    return new EventLogModule_ProvideEventLogEndpointFactory(module, endpointUrlProvider, clientProvider, gsonProvider);
  }
}
