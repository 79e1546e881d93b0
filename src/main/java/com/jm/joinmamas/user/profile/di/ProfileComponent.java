/*
 * Declares the profile component. It depends on AppComponent and uses ProfileModule, returns the
 * presenter through HasPresenter, and injects ProfileFragment.
 */
package com.jm.joinmamas.user.profile.di;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.user.profile.ui.presenter.ProfilePresenter;
import com.jm.joinmamas.user.profile.ui.view.ProfileFragment;

import dagger.Component;

import unnamed.HasPresenter;

@Component(dependencies = AppComponent.class,
        modules = ProfileModule.class)
public interface ProfileComponent extends HasPresenter<ProfilePresenter> {
    void injectFragment(ProfileFragment fragment);
}
