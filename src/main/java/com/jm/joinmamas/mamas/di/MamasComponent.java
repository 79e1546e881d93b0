/*
 * Declares the mamas component. It depends on AppComponent, installs MamasModule and
 * BottomBarModule, exposes the presenter through HasPresenter and injects MamasActivity.
 */
package com.jm.joinmamas.mamas.di;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.bottombar.BottomBarModule;
import com.jm.joinmamas.mamas.ui.presenter.MamasPresenter;
import com.jm.joinmamas.mamas.ui.view.MamasActivity;

import dagger.Component;

import unnamed.HasPresenter;

@Component(dependencies = AppComponent.class, modules = {MamasModule.class, BottomBarModule.class})
public interface MamasComponent extends HasPresenter<MamasPresenter> {
    void injectActivity(MamasActivity mamasActivity);
}
