/*
 * Runs logout through AuthManager and keeps the returned subscription so destroy() can cancel it.
 * Success and error both only write to the debug log. The view is stored on attach and dropped on
 * detach.
 */
package com.jm.joinmamas.auth.logout;

import android.os.Bundle;
import android.util.Log;

import com.jm.joinmamas.user.auth.AuthManager;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class LogoutPresenterImpl implements LogoutPresenter {

	/**
	 * TAG is "LogoutPresenter", the interface's simple name rather than this class's name.
	 */
	private final static String TAG = LogoutPresenter.class.getSimpleName();

	private CompositeSubscription disposables;
	private LogoutView view;
	private AuthManager authManager;

	public LogoutPresenterImpl(AuthManager authManager) {
		this.authManager = authManager;
		disposables = new CompositeSubscription();
	}

	@Override
	public void logout() {
		// An unauthorized user only gets a log line, with no call to AuthManager.logout().
		if (authManager.isAuthorized()) {
			Subscription disposable = authManager.logout().subscribe(
					LogoutPresenterImpl::onLogoutSuccess,
					LogoutPresenterImpl::onLogoutError);
			// Kept so destroy() can unsubscribe a logout that is still running.
			disposables.add(disposable);
		} else {
			Log.d(TAG, "Already signed out");
		}
	}

	private static void onLogoutSuccess() {
		Log.d(TAG, "logout() called with: ");
	}

	private static void onLogoutError(Throwable throwable) {
		Log.d(TAG, "logout() called with: ");
	}

	@Override
	public void attachView(LogoutView view) {
		this.view = view;
	}

	@Override
	public void saveState(Bundle outState) {

	}

	@Override
	public void init(Bundle savedViewState, Bundle savedPresenterState) {

	}

	@Override
	public void detachView() {
		this.view = null;
	}

	@Override
	public void destroy() {
		// clear() unsubscribes everything that was added but leaves the container usable, so a
		// later logout() can still add to it.
		disposables.clear();
	}
}
