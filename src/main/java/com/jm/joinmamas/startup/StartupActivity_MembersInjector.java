/*
 * Copies one instance from each provider into the matching StartupActivity fields. injectMembers
 * casts its raw argument, so anything other than a StartupActivity throws ClassCastException. A
 * null target throws NullPointerException before any field is set.
 */
package com.jm.joinmamas.startup;

import com.jm.joinmamas.intro.model.IntroManager;
import com.jm.joinmamas.mamas.model.MamasModel;
import com.jm.joinmamas.storage.storage.StorageService;
import com.jm.joinmamas.user.auth.AuthManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartupActivity_MembersInjector implements MembersInjector {
	private Provider<IntroManager> introManagerProvider;
	private Provider<AuthManager> authManagerProvider;
	private Provider<StorageService> storageServiceProvider;
	private Provider<MamasModel> mamasModelProvider;

	@Override
	public void injectMembers(Object instance) {
		injectActivity((StartupActivity) instance);
		
	}
	public void injectActivity(StartupActivity target) {
		if (target == null) {
		  throw new NullPointerException("Cannot inject members into a null reference");
		}
		// The target fields are package-private, which is why this injector sits in the same
		// package.
		target.introManager = introManagerProvider.get();
		target.authManager = authManagerProvider.get();
		target.storageService = storageServiceProvider.get();
		target.mamasModel = mamasModelProvider.get();
	}
}
