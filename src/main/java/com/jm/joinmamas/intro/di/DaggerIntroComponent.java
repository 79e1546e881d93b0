/*
 * Dagger component for the intro screen that wires IntroModule's factories into one graph and
 * exposes the communication bus as the presenter. The constructor chains the app component's
 * context into view state storage and then into the view state. The named presenter is given a
 * mapper from the plain mapper factory. Both results feed the bus factory. Because the bus
 * provider is wrapped in DoubleCheck as well, getPresenter returns the same bus on each call for
 * one component.
 */
package com.jm.joinmamas.intro.di;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.intro.ui.presenter.IntroPresenter;
import com.jm.joinmamas.intro.ui.viewmodel.IntroViewState;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;

public final class DaggerIntroComponent implements IntroComponent {
  private Provider<IntroPresenter> presenterProvider;

  private DaggerIntroComponent(Builder builder) {
    // The bus wraps the named presenter and the view state stored under "Intro"; each is made once
    // per component.
    IntroModule module = builder.introModule;
    Provider<IntroPresenter> introPresenterProvider = DoubleCheck.provider(
        new IntroModule_ProvideIntroPresenterFactory(module, new IntroModule_ProvideIntroMapperFactory(module)));
    Provider<IntroViewState> introViewStateProvider = DoubleCheck.provider(
        new IntroModule_ProvideIntroViewStateFactory(module, new IntroModule_ProvideViewStateStorageFactory(
            module, new DaggerIntroComponent$1(builder.appComponent))));
    this.presenterProvider = DoubleCheck.provider(
        new IntroModule_ProvideCommunicationBusFactory(module, introPresenterProvider, introViewStateProvider));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public IntroPresenter getPresenter() {
    return presenterProvider.get();
  }

  public static final class Builder {
    /**
     * A default module is created because the builder has no setter for it.
     */
    private IntroModule introModule = new IntroModule();

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Must be set before build; with a null app component, the first context lookup throws
     * NullPointerException.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = appComponent;
      return this;
    }

    public IntroComponent build() {
      return new DaggerIntroComponent(this);
    }
  }
}
