/*
 * Dagger component declaration for the feed screen: depends on AppComponent, installs
 * BottomBarModule and injects FeedActivity.
 */
package com.jm.joinmamas.feed;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.bottombar.BottomBarModule;

import dagger.Component;

@Component(
        dependencies = {
                AppComponent.class
        },
        modules = {
                BottomBarModule.class
        }
)
public interface FeedMainComponent{

    void inject(FeedActivity activity);

}
