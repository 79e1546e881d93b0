/*
 * Dagger component for the user card screen. It takes shared bindings from the app component,
 * builds with the user card module, injects the fragment and extends HasPresenter for the
 * presenter type.
 */
package com.jm.joinmamas.user.usercard.di;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.user.usercard.ui.presenter.UserCardPresenter;
import com.jm.joinmamas.user.usercard.ui.view.UserCardFragment;

import dagger.Component;

import unnamed.HasPresenter;

@Component(dependencies = AppComponent.class, modules = UserCardModule.class)
public interface UserCardComponent extends HasPresenter<UserCardPresenter> {
    void inject(UserCardFragment fragment);
}
