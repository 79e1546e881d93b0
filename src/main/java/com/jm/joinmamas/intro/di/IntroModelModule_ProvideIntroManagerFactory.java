/*
 * Dagger factory that builds an IntroManager by passing a context and a storage service, each
 * taken from its provider, to the module on every get. The asserts reject null arguments only when
 * Java assertions are enabled. get throws NullPointerException if the module returns null. create
 * is a static alternative to the constructor.
 */
package com.jm.joinmamas.intro.di;

import android.content.Context;

import com.jm.joinmamas.intro.model.IntroManager;
import com.jm.joinmamas.storage.storage.StorageService;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IntroModelModule_ProvideIntroManagerFactory implements Factory<IntroManager> {
  private final IntroModelModule module;

  private final Provider<Context> contextProvider;

  private final Provider<StorageService> storageServiceProvider;

  public IntroModelModule_ProvideIntroManagerFactory(IntroModelModule module, Provider<Context> contextProvider, Provider<StorageService> storageServiceProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert storageServiceProvider != null;
    this.storageServiceProvider = storageServiceProvider;
  }

  @Override
  public IntroManager get() {  
    // Every call reaches the module and so builds a new manager; sharing one instance depends on
    // the caller caching the result.
    return Preconditions.checkNotNull(
        module.provideIntroManager(contextProvider.get(), storageServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IntroManager> create(IntroModelModule module, Provider<Context> contextProvider, Provider<StorageService> storageServiceProvider) {  
    return new IntroModelModule_ProvideIntroManagerFactory(module, contextProvider, storageServiceProvider);
  }
}
