/*
 * Declares the screen's component, which draws on AppComponent for shared dependencies, uses
 * Intro2Module for its own bindings, and exposes a presenter through HasPresenter.
 */
package com.jm.joinmamas.intro.intro2.di;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.intro.intro2.ui.presenter.Intro2Presenter;

import dagger.Component;

import unnamed.HasPresenter;

@Component(
  dependencies = AppComponent.class,
  modules = Intro2Module.class
)

public interface Intro2Component extends HasPresenter<Intro2Presenter> {
}
