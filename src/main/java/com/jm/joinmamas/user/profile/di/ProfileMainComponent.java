/*
 * Declares the component for ProfileActivity, built from AppComponent plus BottomBarModule, with
 * one method that injects the activity.
 */
package com.jm.joinmamas.user.profile.di;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.bottombar.BottomBarModule;
import com.jm.joinmamas.user.profile.ui.view.ProfileActivity;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = BottomBarModule.class)
public interface ProfileMainComponent {
    void injectActivity(ProfileActivity activity);
}
