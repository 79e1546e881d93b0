/*
 * Registers one DefaultLocationProvider per component with Dagger, so the country list is read
 * once per component.
 */
package com.jm.joinmamas.api.location;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class DefaultLocationModule {

  @Provides
  @Singleton
  DefaultLocationProvider provideDefaultLocationProvider() {
    return new DefaultLocationProvider();
  }

}
