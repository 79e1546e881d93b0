/*
 * Declares the full-user-info graph. It takes shared services from AppComponent and screen
 * bindings from FullUserInfoModule, exposes the presenter through HasPresenter, and injects
 * FullUserInfoFragment.
 */
package com.jm.joinmamas.user.fulluserinfo.di;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.user.fulluserinfo.ui.presenter.FullUserInfoPresenter;
import com.jm.joinmamas.user.fulluserinfo.ui.view.FullUserInfoFragment;

import dagger.Component;

import unnamed.HasPresenter;

@Component(
    dependencies = AppComponent.class,
    modules = FullUserInfoModule.class
)
public interface FullUserInfoComponent extends HasPresenter<FullUserInfoPresenter> {
    void inject(FullUserInfoFragment fullUserInfoFragment);
}
