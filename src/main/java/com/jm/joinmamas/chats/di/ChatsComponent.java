/*
 * Declares the chats-list dependency graph, built on the app component and ChatsModule. It exposes
 * the presenter through HasPresenter and also exposes an image provider.
 */
package com.jm.joinmamas.chats.di;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.api.images.ImageProvider;
import com.jm.joinmamas.chats.ui.presenter.ChatsPresenter;

import dagger.Component;

import unnamed.HasPresenter;

@Component(dependencies = AppComponent.class,
        modules = ChatsModule.class)
public interface ChatsComponent extends HasPresenter<ChatsPresenter> {
    ImageProvider getImageProvider();
}
