/*
 * Declares the profile-saver component, which depends on AppComponent, uses ProfileSaverModule and
 * exposes its presenter through HasPresenter.
 */
package com.jm.joinmamas.user.profilesaver.di;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.user.profilesaver.ui.presenter.ProfileSaverPresenter;

import dagger.Component;

import unnamed.HasPresenter;

@Component(dependencies = AppComponent.class, modules = {ProfileSaverModule.class})
public interface ProfileSaverComponent extends HasPresenter<ProfileSaverPresenter> {
}
