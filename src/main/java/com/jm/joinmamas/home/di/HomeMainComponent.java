/*
 * Declares the injector for the home activity, fed by AppComponent and the bottom-bar module.
 */
package com.jm.joinmamas.home.di;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.bottombar.BottomBarModule;
import com.jm.joinmamas.home.ui.view.HomeActivity;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = {BottomBarModule.class})
public interface HomeMainComponent {
    void inject(HomeActivity view);
}
