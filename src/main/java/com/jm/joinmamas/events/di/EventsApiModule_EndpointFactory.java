package com.jm.joinmamas.events.di;

import com.jm.joinmamas.events.api.EventsEndpoint;

import javax.inject.Provider;

import unnamed.ApiAdapter;
import unnamed.Factory;
import unnamed.NetworkClient;
import unnamed.Preconditions;
import unnamed.ResponseConverter;

/**
 * Nothing is cached. Every get() resolves all three providers and calls provideEventsEndpoint
 * again.
 */
public final class EventsApiModule_EndpointFactory implements Factory<EventsEndpoint> {
  private final EventsApiModule module;

  private final Provider<NetworkClient> networkClientProvider;

  private final Provider<ApiAdapter> apiAdapterProvider;

  private final Provider<ResponseConverter> responseConverterProvider;

  public EventsApiModule_EndpointFactory(
      EventsApiModule module,
      Provider<NetworkClient> networkClientProvider,
      Provider<ApiAdapter> apiAdapterProvider,
      Provider<ResponseConverter> responseConverterProvider) {  
    // These asserts run only with assertions enabled. Otherwise a null provider fails later, at
    // get().
    assert module != null;
    this.module = module;
    assert networkClientProvider != null;
    this.networkClientProvider = networkClientProvider;
    assert apiAdapterProvider != null;
    this.apiAdapterProvider = apiAdapterProvider;
    assert responseConverterProvider != null;
    this.responseConverterProvider = responseConverterProvider;
  }

  @Override
  public EventsEndpoint get() {  
    // Arguments go in the order client, adapter, converter. A null endpoint from the module is
    // rejected with this message instead of being returned.
    return Preconditions.checkNotNull(
        module.provideEventsEndpoint(
            networkClientProvider.get(), apiAdapterProvider.get(), responseConverterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventsEndpoint> create(
      EventsApiModule module,
      Provider<NetworkClient> networkClientProvider,
      Provider<ApiAdapter> apiAdapterProvider,
      Provider<ResponseConverter> responseConverterProvider) {  
    return new EventsApiModule_EndpointFactory(
        module, networkClientProvider, apiAdapterProvider, responseConverterProvider);
  }
}
