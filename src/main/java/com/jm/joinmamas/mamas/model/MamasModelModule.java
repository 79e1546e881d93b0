/*
 * Dagger module that supplies one MamasModel per component, built with its no-argument
 * constructor.
 */
package com.jm.joinmamas.mamas.model;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class MamasModelModule {

  @Provides
  @Singleton
  MamasModel provideMamasModel() {
    return new MamasModel();
  }
}
