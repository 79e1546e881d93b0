/*
 * Chat dependency graph: ChatModule bindings plus objects taken from AppComponent, exposed as a
 * ChatPresenter.
 */
package com.jm.joinmamas.chat.di;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.chat.ui.presenter.ChatPresenter;

import dagger.Component;

import unnamed.HasPresenter;

@Component(dependencies = AppComponent.class,
        modules = {ChatModule.class})
public interface ChatComponent extends HasPresenter<ChatPresenter> {
}
