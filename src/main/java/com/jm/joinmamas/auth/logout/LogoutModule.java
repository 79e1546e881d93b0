/*
 * Provides LogoutPresenter as a new LogoutPresenterImpl built on the AuthManager that the
 * component supplies.
 */
package com.jm.joinmamas.auth.logout;

import com.jm.joinmamas.user.auth.AuthManager;

import dagger.Module;
import dagger.Provides;

@Module
public class LogoutModule {

	@Provides
	LogoutPresenter providePresenter(AuthManager authManager) {
		return new LogoutPresenterImpl(authManager);
	}
}
