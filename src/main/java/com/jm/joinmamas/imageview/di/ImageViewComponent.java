/*
 * Declares the image-view Dagger component: it depends on AppComponent, uses ImageViewModule and
 * exposes the presenter through HasPresenter.
 */
package com.jm.joinmamas.imageview.di;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.imageview.ui.presenter.ImageViewPresenter;

import dagger.Component;

import unnamed.HasPresenter;

@Component(dependencies = AppComponent.class,
        modules = ImageViewModule.class)
public interface ImageViewComponent extends HasPresenter<ImageViewPresenter> {
}
