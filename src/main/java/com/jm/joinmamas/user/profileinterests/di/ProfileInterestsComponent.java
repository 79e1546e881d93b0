/*
 * Declares the interests component. Its graph comes from ProfileInterestsModule plus what
 * AppComponent exposes, and it hands out the presenter through HasPresenter.
 */
package com.jm.joinmamas.user.profileinterests.di;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.user.profileinterests.ui.presenter.ProfileInterestsPresenter;

import dagger.Component;

import unnamed.HasPresenter;

@Component(
        modules = ProfileInterestsModule.class,
        dependencies = AppComponent.class
)
public interface ProfileInterestsComponent extends HasPresenter<ProfileInterestsPresenter> {
}
