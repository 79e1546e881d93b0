/*
 * Supplies EventLogFileManager by taking a Context from its provider and passing it to
 * EventLogModule.provideEventLogFileManager.
 */
package com.jm.joinmamas.analytics.recomendation;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventLogModule_ProvideEventLogFileManagerFactory implements Factory<EventLogFileManager> {
  private final EventLogModule module;
  private final Provider<Context> contextProvider;
  
  /**
   * The asserts apply only when JVM assertions are enabled.
   */
  public EventLogModule_ProvideEventLogFileManagerFactory(EventLogModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public EventLogFileManager get() {  
    // Each get builds through the module again, since this class does no caching. A null result
    // throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideEventLogFileManager(contextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventLogFileManager> create(EventLogModule module, Provider<Context> contextProvider) {  
    return new EventLogModule_ProvideEventLogFileManagerFactory(module, contextProvider);
  }
}
