/*
 * Dagger factory for Picasso: get() takes a Context and an OkHttpClient from its providers, hands
 * them to ImageModule.providePicasso and rejects a null result with NullPointerException. No
 * instance is kept here, so each get() builds a new Picasso with its own memory cache.
 */
package com.jm.joinmamas.api.images;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import okhttp3.OkHttpClient;
import com.squareup.picasso.Picasso;
import dagger.internal.Preconditions;

public final class ImageModule_ProvidePicassoFactory implements Factory<Picasso> {
  private final ImageModule module;

  private final Provider<Context> contextProvider;

  /**
   * Must yield the non_logging client; the type alone does not tell it apart from the main
   * OkHttpClient.
   */
  private final Provider<OkHttpClient> httpClientProvider;

  public ImageModule_ProvidePicassoFactory(
      ImageModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public Picasso get() {
    return Preconditions.checkNotNull(
        module.providePicasso(contextProvider.get(), httpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Picasso> create(
      ImageModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider) {
    return new ImageModule_ProvidePicassoFactory(module, contextProvider, httpClientProvider);
  }
}
