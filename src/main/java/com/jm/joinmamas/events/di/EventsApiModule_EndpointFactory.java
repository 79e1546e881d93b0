/*
 * Provides EventsEndpoint by calling the module's provideEventsEndpoint with an HttpUrl, an
 * OkHttpClient and a Gson taken from three providers. The field names do not match their types:
 * networkClientProvider yields the HttpUrl, and apiAdapterProvider yields the OkHttpClient.
 */
package com.jm.joinmamas.events.di;

import com.jm.joinmamas.events.api.EventsEndpoint;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import dagger.internal.Factory;
import okhttp3.HttpUrl;
import dagger.internal.Preconditions;
import com.google.gson.Gson;

public final class EventsApiModule_EndpointFactory implements Factory<EventsEndpoint> {
  private final EventsApiModule module;

  private final Provider<HttpUrl> networkClientProvider;

  private final Provider<OkHttpClient> apiAdapterProvider;

  private final Provider<Gson> responseConverterProvider;

  public EventsApiModule_EndpointFactory(
      EventsApiModule module,
      Provider<HttpUrl> networkClientProvider,
      Provider<OkHttpClient> apiAdapterProvider,
      Provider<Gson> responseConverterProvider) {  
    // These asserts run only when assertions are enabled; without them, null providers fail later,
    // inside get().
    assert module != null;
    this.module = module;
    assert networkClientProvider != null;
    this.networkClientProvider = networkClientProvider;
    assert apiAdapterProvider != null;
    this.apiAdapterProvider = apiAdapterProvider;
    assert responseConverterProvider != null;
    this.responseConverterProvider = responseConverterProvider;
  }

  /**
   * Reads each provider once per call, in the order url, client, Gson. This factory keeps no
   * instance, so each call asks the module again. A null endpoint throws NullPointerException.
   */
  @Override
  public EventsEndpoint get() {  
    return Preconditions.checkNotNull(
        module.provideEventsEndpoint(
            networkClientProvider.get(), apiAdapterProvider.get(), responseConverterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that wraps the constructor, returned under the Factory interface.
   */
  public static Factory<EventsEndpoint> create(
      EventsApiModule module,
      Provider<HttpUrl> networkClientProvider,
      Provider<OkHttpClient> apiAdapterProvider,
      Provider<Gson> responseConverterProvider) {  
    return new EventsApiModule_EndpointFactory(
        module, networkClientProvider, apiAdapterProvider, responseConverterProvider);
  }
}
