/*
 * Declares the Dagger component for the place selector. It depends on AppComponent for shared
 * objects, takes bindings from PlaceSelectorModule and LocationModule, exposes the presenter
 * through HasPresenter, and can inject a PlaceSelectorFragment.
 */
package com.jm.joinmamas.placeselector.di;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.matching.repository.location.di.LocationModule;
import com.jm.joinmamas.placeselector.ui.presenter.PlaceSelectorPresenter;
import com.jm.joinmamas.placeselector.ui.view.PlaceSelectorFragment;

import dagger.Component;

import unnamed.HasPresenter;

@Component(
    dependencies = {
        AppComponent.class},
    modules = {
        PlaceSelectorModule.class, LocationModule.class})
public interface PlaceSelectorComponent extends HasPresenter<PlaceSelectorPresenter> {


  void inject(PlaceSelectorFragment placeSelectorFragment);
}
