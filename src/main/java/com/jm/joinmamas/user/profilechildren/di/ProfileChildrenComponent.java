/*
 * Declares the profile children graph, which depends on AppComponent and ProfileChildrenModule. It
 * exposes the presenter through HasPresenter, plus an image provider and an age formatter.
 */
package com.jm.joinmamas.user.profilechildren.di;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.api.images.ImageProvider;
import com.jm.joinmamas.user.profilechildren.ui.presenter.ProfileChildrenPresenter;
import com.jm.joinmamas.utils.JmAgeFormatter;

import dagger.Component;

import unnamed.HasPresenter;

@Component(
    dependencies = AppComponent.class,
    modules = ProfileChildrenModule.class
)
public interface ProfileChildrenComponent extends HasPresenter<ProfileChildrenPresenter> {

  ImageProvider getImageProvider();

  JmAgeFormatter getJmAgeUtils();
}
