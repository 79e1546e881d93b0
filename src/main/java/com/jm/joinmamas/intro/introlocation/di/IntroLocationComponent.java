/*
 * Declares the intro location component, which depends on the app component for shared objects,
 * combines the intro location and location modules, and exposes a presenter through
 * `HasPresenter`.
 */
package com.jm.joinmamas.intro.introlocation.di;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.intro.introlocation.ui.presenter.IntroLocationPresenter;
import com.jm.joinmamas.matching.repository.location.di.LocationModule;

import dagger.Component;

import unnamed.HasPresenter;

@Component(
    dependencies = AppComponent.class,
    modules = {IntroLocationModule.class, LocationModule.class})
public interface IntroLocationComponent extends HasPresenter<IntroLocationPresenter> {
}
