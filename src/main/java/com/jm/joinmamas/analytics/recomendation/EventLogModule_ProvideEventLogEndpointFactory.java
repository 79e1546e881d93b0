/*
 * Supplies EventLogEndpoint to the injection graph. It pulls a base URL, an OkHttpClient and a
 * Gson from their providers and passes them to EventLogModule.provideEventLogEndpoint. create is
 * the static entry point, and get does the work.
 */
package com.jm.joinmamas.analytics.recomendation;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import com.google.gson.Gson;

public final class EventLogModule_ProvideEventLogEndpointFactory implements Factory<EventLogEndpoint> {
  private final EventLogModule module;
  private final Provider<HttpUrl> endpointUrlProvider;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<Gson> gsonProvider;
  
  /**
   * The asserts run only when JVM assertions are enabled; otherwise null arguments are stored as
   * given.
   */
  public EventLogModule_ProvideEventLogEndpointFactory(EventLogModule module, Provider<HttpUrl> endpointUrlProvider, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {  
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
    // Fetches all three inputs and calls the module on every get, and nothing is cached here. A
    // null result throws NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.provideEventLogEndpoint(endpointUrlProvider.get(), clientProvider.get(), gsonProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventLogEndpoint> create(EventLogModule module, Provider<HttpUrl> endpointUrlProvider, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {  
    return new EventLogModule_ProvideEventLogEndpointFactory(module, endpointUrlProvider, clientProvider, gsonProvider);
  }
}
