/*
 * Dagger component that takes its external bindings from AppComponent, builds the rest with
 * IntroChildrenModule, and exposes the presenter through HasPresenter.
 */
package com.jm.joinmamas.intro.introchildren.di;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.intro.introchildren.ui.presenter.IntroChildrenPresenter;

import dagger.Component;

import unnamed.HasPresenter;

@Component(dependencies = AppComponent.class, modules = IntroChildrenModule.class)
public interface IntroChildrenComponent
    extends HasPresenter<IntroChildrenPresenter> {
}
