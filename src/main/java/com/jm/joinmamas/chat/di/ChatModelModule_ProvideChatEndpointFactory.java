/*
 * Provider for ChatEndpoint: each get() asks its three providers for an HttpUrl, an OkHttpClient
 * and a Gson and passes them to ChatModelModule.provideChatEndpoint. Nothing is cached here, so a
 * new Retrofit instance is built on every call unless the caller wraps this factory in a caching
 * provider. A null result fails at once with a NullPointerException instead of reaching
 * dependents.
 */
package com.jm.joinmamas.chat.di;

import com.jm.joinmamas.chat.model.ChatEndpoint;

import javax.inject.Provider;

import dagger.internal.Factory;
import com.google.gson.Gson;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;

public final class ChatModelModule_ProvideChatEndpointFactory implements Factory<ChatEndpoint> {
  private final ChatModelModule module;
  private final Provider<HttpUrl> baseUrlProvider;
  private final Provider<OkHttpClient> clientProvider;
  /**
   * Supplies the Gson instance that the module wraps in GsonConverterFactory.
   */
  private final Provider<Gson> gsonConverterFactoryProvider;

  public ChatModelModule_ProvideChatEndpointFactory(
      ChatModelModule module,
      Provider<HttpUrl> baseUrlProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonConverterFactoryProvider) {
    assert module != null;
    this.module = module;
    assert baseUrlProvider != null;
    this.baseUrlProvider = baseUrlProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert gsonConverterFactoryProvider != null;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
  }

  /**
   * Preconditions.checkNotNull returns the endpoint unchanged when it is non-null; the message
   * below is used only if provideChatEndpoint returns null.
   */
  @Override
  public ChatEndpoint get() {
    return
        Preconditions.checkNotNull(
            module.provideChatEndpoint(
                baseUrlProvider.get(), clientProvider.get(), gsonConverterFactoryProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChatEndpoint> create(
      ChatModelModule module,
      Provider<HttpUrl> baseUrlProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonConverterFactoryProvider) {
    return new ChatModelModule_ProvideChatEndpointFactory(
        module, baseUrlProvider, clientProvider, gsonConverterFactoryProvider);
  }
}
