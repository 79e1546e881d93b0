/*
 * Auth graph: AuthModule builds the presenter, and the things it needs but does not provide come
 * from AppComponent.
 */
package com.jm.joinmamas.auth.main;

import com.jm.joinmamas.AppComponent;

import dagger.Component;

import unnamed.HasPresenter;

@Component(
        dependencies = AppComponent.class,
        modules = AuthModule.class
)
public interface AuthComponent extends HasPresenter<AuthPresenter> {
}
