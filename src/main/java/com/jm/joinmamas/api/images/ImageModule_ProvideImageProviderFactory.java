/*
 * Dagger factory for ImageProvider: each get() takes a Picasso and an HttpUrl from its providers,
 * asking for the Picasso first, passes them to ImageModule.provideImageProvider, and throws
 * NullPointerException if the result is null.
 */
package com.jm.joinmamas.api.images;

import javax.inject.Provider;

import dagger.internal.Factory;
import okhttp3.HttpUrl;
import com.squareup.picasso.Picasso;
import dagger.internal.Preconditions;

public final class ImageModule_ProvideImageProviderFactory implements Factory<ImageProvider> {
  private final ImageModule module;

  private final Provider<Picasso> picassoProvider;

  /**
   * Supplies the base URL that the provider puts in front of every user_photos path, so the
   * binding chosen here decides which server images come from.
   */
  private final Provider<HttpUrl> urlProvider;

  public ImageModule_ProvideImageProviderFactory(
      ImageModule module, Provider<Picasso> picassoProvider, Provider<HttpUrl> urlProvider) {
    assert module != null;
    this.module = module;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert urlProvider != null;
    this.urlProvider = urlProvider;
  }

  @Override
  public ImageProvider get() {
    return Preconditions.checkNotNull(
        module.provideImageProvider(picassoProvider.get(), urlProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageProvider> create(
      ImageModule module, Provider<Picasso> picassoProvider, Provider<HttpUrl> urlProvider) {
    return new ImageModule_ProvideImageProviderFactory(module, picassoProvider, urlProvider);
  }
}
