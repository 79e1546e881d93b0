/*
 * Presenter contract for the logout control: a single logout action on top of the MVP lifecycle.
 */
package com.jm.joinmamas.auth.logout;

import unnamed.MvpPresenter;

public interface LogoutPresenter extends MvpPresenter<LogoutView> {

	void logout();

}
