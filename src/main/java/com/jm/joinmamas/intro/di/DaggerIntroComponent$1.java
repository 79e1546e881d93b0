/*
 * Dagger factory that takes the Context from the app component on each get. It throws
 * NullPointerException if that component returns null.
 */
package com.jm.joinmamas.intro.di;

import android.content.Context;

import com.jm.joinmamas.AppComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class DaggerIntroComponent$1 implements Factory<Context> {
  private AppComponent appComponent;

  DaggerIntroComponent$1(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
  }
}
