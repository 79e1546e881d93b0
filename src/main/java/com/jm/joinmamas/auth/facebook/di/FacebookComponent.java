/*
 * Declares the Facebook sign-in graph, which depends on AppComponent and uses FacebookModule, and
 * exposes only its presenter through HasPresenter.
 */
package com.jm.joinmamas.auth.facebook.di;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.auth.facebook.ui.presenter.FacebookPresenter;

import dagger.Component;

import unnamed.HasPresenter;

@Component(
    dependencies = AppComponent.class,
    modules = {FacebookModule.class}
)
public interface FacebookComponent extends HasPresenter<FacebookPresenter> {

}
