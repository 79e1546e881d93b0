/*
 * Supplies EventLogUploader by collecting an EventLogService, a StorageService and an
 * EventLogFileManager from three providers and passing them to
 * EventLogModule.provideEventLogUploader. The uploader's trim shares the append lock only if it
 * gets the same file manager instance that writes the log, and that depends on how the
 * fileManagerProvider is scoped.
 */
package com.jm.joinmamas.analytics.recomendation;

import com.jm.joinmamas.storage.storage.StorageService;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventLogModule_ProvideEventLogUploaderFactory implements Factory<EventLogUploader> {
  private final EventLogModule module;
  private final Provider<EventLogService> serviceProvider;
  private final Provider<StorageService> storageServiceProvider;
  private final Provider<EventLogFileManager> fileManagerProvider;
  
  public EventLogModule_ProvideEventLogUploaderFactory(EventLogModule module, Provider<EventLogService> serviceProvider, Provider<StorageService> storageServiceProvider, Provider<EventLogFileManager> fileManagerProvider) {  
    assert module != null;
    this.module = module;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert storageServiceProvider != null;
    this.storageServiceProvider = storageServiceProvider;
    assert fileManagerProvider != null;
    this.fileManagerProvider = fileManagerProvider;
  }

  @Override
  public EventLogUploader get() {  
    // On each get the providers are read in constructor order, and nothing is cached here. A null
    // module result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideEventLogUploader(serviceProvider.get(), storageServiceProvider.get(), fileManagerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventLogUploader> create(EventLogModule module, Provider<EventLogService> serviceProvider, Provider<StorageService> storageServiceProvider, Provider<EventLogFileManager> fileManagerProvider) {  
    return new EventLogModule_ProvideEventLogUploaderFactory(module, serviceProvider, storageServiceProvider, fileManagerProvider);
  }
}
