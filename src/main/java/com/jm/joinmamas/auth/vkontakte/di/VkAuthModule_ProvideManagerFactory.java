/*
 * Dagger factory for VkManager: create wraps a module and a Context provider, and each get() call
 * asks the module for a manager, passing a freshly obtained Context. Singleton scoping is applied
 * outside this class, so get() itself builds a new instance on every call.
 */
package com.jm.joinmamas.auth.vkontakte.di;

import android.content.Context;

import com.jm.joinmamas.auth.vkontakte.model.VkManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VkAuthModule_ProvideManagerFactory implements Factory<VkManager> {
  private final VkAuthModule module;

  private final Provider<Context> contextProvider;

  public VkAuthModule_ProvideManagerFactory(VkAuthModule module, Provider<Context> contextProvider) {
    // The asserts only run when the JVM has assertions enabled; otherwise null arguments are
    // stored as given.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public VkManager get() {
    // A null from provideManager becomes a NullPointerException carrying this message instead of
    // being handed to injection sites.
    return Preconditions.checkNotNull(
        module.provideManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VkManager> create(VkAuthModule module, Provider<Context> contextProvider) {
    return new VkAuthModule_ProvideManagerFactory(module, contextProvider);
  }
}
