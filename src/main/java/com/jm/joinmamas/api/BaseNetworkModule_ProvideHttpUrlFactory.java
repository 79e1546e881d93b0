/*
 * Dagger factory that returns BaseNetworkModule.provideHttpUrl's result, throwing
 * NullPointerException if it is null. That happens when the joinmamas.api.url property holds text
 * HttpUrl.parse cannot read, since parse then returns null.
 */
package com.jm.joinmamas.api;

import dagger.internal.Factory;
import okhttp3.HttpUrl;
import dagger.internal.Preconditions;

public final class BaseNetworkModule_ProvideHttpUrlFactory implements Factory<HttpUrl> {
  private final BaseNetworkModule module;

  public BaseNetworkModule_ProvideHttpUrlFactory(BaseNetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HttpUrl get() {
    return Preconditions.checkNotNull(
        module.provideHttpUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpUrl> create(BaseNetworkModule module) {
    return new BaseNetworkModule_ProvideHttpUrlFactory(module);
  }
}
