/*
 * Logout graph: LogoutModule provides the presenter, AppComponent supplies the rest, and inject
 * fills LogoutControl.
 */
package com.jm.joinmamas.auth.logout;

import com.jm.joinmamas.AppComponent;

import dagger.Component;

import unnamed.HasPresenter;

@Component(
		dependencies = AppComponent.class,
		modules = LogoutModule.class
)
public interface LogoutComponent extends HasPresenter<LogoutPresenter> {

	void inject(LogoutControl control);
}
