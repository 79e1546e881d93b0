/*
 * Dagger factory for the endpoint binding. Each get() reads the base URL, client and Gson from
 * their providers at call time and passes them to the module method. The result is then checked
 * for null.
 */
package com.jm.joinmamas.matching.api;

import com.google.gson.Gson;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * get() keeps no instance itself; each call runs provideMatchingEndpoint again.
 */
public final class MatchingModelModule_ProvideMatchingEndpointFactory implements Factory<MatchingEndpoint> {
  private final MatchingModelModule module;
  private final Provider<HttpUrl> baseUrl;
  private final Provider<OkHttpClient> client;
  private final Provider<Gson> gson;

  public MatchingModelModule_ProvideMatchingEndpointFactory(MatchingModelModule module, Provider<HttpUrl> baseUrl, Provider<OkHttpClient> client, Provider<Gson> gson) {
    // Java asserts run only when assertions are enabled. Without them, a null provider is not
    // caught here and fails later inside get().
    assert module != null;
    this.module = module;
    assert baseUrl != null;
    this.baseUrl = baseUrl;
    assert client != null;
    this.client = client;
    assert gson != null;
    this.gson = gson;
  }

  @Override
  public MatchingEndpoint get() {
    // A null return from the module method makes checkNotNull throw NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(
        module.provideMatchingEndpoint(baseUrl.get(), client.get(), gson.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<MatchingEndpoint> create(MatchingModelModule module, Provider<HttpUrl> baseUrl, Provider<OkHttpClient> client, Provider<Gson> gson) {
    return new MatchingModelModule_ProvideMatchingEndpointFactory(module, baseUrl, client, gson);
  }
}
