/*
 * Dagger factory for the map manager. get() resolves the context, storage service, map service and
 * mapper from their providers, in that order, and hands them to the module's
 * provideMamasMapManager. The non-null check turns a null from the module into a
 * NullPointerException that carries the message.
 */
package com.jm.joinmamas.map.api;

import android.content.Context;

import com.jm.joinmamas.map.model.MamasMapManager;
import com.jm.joinmamas.map.ui.viewmodel.mapper.MamasMapMapper;
import com.jm.joinmamas.storage.storage.StorageService;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MamasMapModelModule_ProvideMamasMapManagerFactory
    implements Factory<MamasMapManager> {
  private final MamasMapModelModule module;

  private final Provider<Context> contextProvider;

  private final Provider<StorageService> storageServiceProvider;

  private final Provider<MamasMapService> mamasMapServiceProvider;

  private final Provider<MamasMapMapper> mapperProvider;

  /**
   * The providers are stored but not resolved, so nothing is built until get() is called, and the
   * graph can be wired before its dependencies exist.
   */
  public MamasMapModelModule_ProvideMamasMapManagerFactory(
      MamasMapModelModule module,
      Provider<Context> contextProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<MamasMapService> mamasMapServiceProvider,
      Provider<MamasMapMapper> mapperProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert storageServiceProvider != null;
    this.storageServiceProvider = storageServiceProvider;
    assert mamasMapServiceProvider != null;
    this.mamasMapServiceProvider = mamasMapServiceProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public MamasMapManager get() {
    // The module method creates a new MamasMapManager on every call, so whether the manager is a
    // singleton depends on how the component wraps this factory.
    return Preconditions.checkNotNull(
        module.provideMamasMapManager(
            contextProvider.get(),
            storageServiceProvider.get(),
            mamasMapServiceProvider.get(),
            mapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor with the same five arguments.
   */
  public static Factory<MamasMapManager> create(
      MamasMapModelModule module,
      Provider<Context> contextProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<MamasMapService> mamasMapServiceProvider,
      Provider<MamasMapMapper> mapperProvider) {
    return new MamasMapModelModule_ProvideMamasMapManagerFactory(
        module, contextProvider, storageServiceProvider, mamasMapServiceProvider, mapperProvider);
  }
}
