/*
 * Declares the graph that injects the chats activity, using app-component dependencies together
 * with the bottom bar module.
 */
package com.jm.joinmamas.chats.di;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.bottombar.BottomBarModule;
import com.jm.joinmamas.chats.ui.view.ChatsActivity;

import dagger.Component;

@Component(dependencies = AppComponent.class,
        modules = BottomBarModule.class)
public interface ChatsMainComponent {
    void inject(ChatsActivity chatsActivity);
}
