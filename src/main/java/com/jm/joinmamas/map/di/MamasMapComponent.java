/*
 * Declares the Dagger component for the map screen. It is built from MamasMapModule and
 * LocationModule on top of AppComponent and exposes a presenter through HasPresenter plus field
 * injection for MamasMapFragment.
 */
package com.jm.joinmamas.map.di;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.map.ui.presenter.MamasMapPresenter;
import com.jm.joinmamas.map.ui.view.MamasMapFragment;
import com.jm.joinmamas.matching.repository.location.di.LocationModule;

import dagger.Component;

import unnamed.HasPresenter;

@Component(
  modules = {MamasMapModule.class, LocationModule.class},
  dependencies = {AppComponent.class}
)
public interface MamasMapComponent extends HasPresenter<MamasMapPresenter> {

    void injectFragment(MamasMapFragment mamasMapFragment);

}
