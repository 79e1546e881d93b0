/*
 * Declares the profile-location Dagger component: it depends on AppComponent, installs the two
 * location modules and exposes its presenter through HasPresenter.
 */
package com.jm.joinmamas.user.profilelocation.di;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.matching.repository.location.di.LocationModule;
import com.jm.joinmamas.user.profilelocation.ui.presenter.ProfileLocationPresenter;

import dagger.Component;

import unnamed.HasPresenter;

@Component(
        dependencies = AppComponent.class,
        modules = {
                ProfileLocationModule.class,
                LocationModule.class
        }
)
public interface ProfileLocationComponent extends HasPresenter<ProfileLocationPresenter> {
}
