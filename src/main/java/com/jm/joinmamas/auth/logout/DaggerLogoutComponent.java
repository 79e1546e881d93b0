/*
 * Wires the logout screen's objects together. An AuthManager taken from the AppComponent feeds the
 * module's presenter factory. The presenter it makes is cached for the life of this component, and
 * that one instance is both returned by getPresenter and injected into LogoutControl. Instances
 * come only from builder(), which needs an AppComponent and uses a default LogoutModule if none is
 * set.
 */
package com.jm.joinmamas.auth.logout;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.user.auth.AuthManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DaggerLogoutComponent implements LogoutComponent {
	private Provider<AuthManager> authManagerProvider;
	/**
	 * Wrapped in DoubleCheck, so the first get() builds the presenter and every later get() on
	 * this component returns that same instance.
	 */
	private Provider<LogoutPresenter> presenterProvider;
	private MembersInjector<LogoutControl> logoutControlMembersInjector;

	private DaggerLogoutComponent(Builder builder) {
		assert builder != null;
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	@SuppressWarnings("unchecked")
	private void initialize(final Builder builder) {

		// Asks the parent component on each get(). If AppComponent returns null, this fails here
		// with a NullPointerException instead of handing null to the presenter.
		this.authManagerProvider = new Factory<AuthManager>() {
			private final AppComponent appComponent = builder.appComponent;

			@Override
			public AuthManager get() {
				return Preconditions.checkNotNull(
						appComponent.getAuthManager(), "Cannot return null from a non-@Nullable component method");
			}
		};

		// This must run after authManagerProvider is assigned, because the factory captures that
		// provider when it is created.
		this.presenterProvider =
				DoubleCheck.provider(
						LogoutModule_ProvideLogoutPresenterFactory.create(
								builder.module, authManagerProvider));

		// Uses the same cached presenterProvider as getPresenter, so a control injected by this
		// component and any getPresenter() caller share one presenter.
		this.logoutControlMembersInjector = LogoutControl_MembersInjector.create(presenterProvider);
	}

	@Override
	public LogoutPresenter getPresenter() {
		return presenterProvider.get();
	}

	@Override
	public void inject(LogoutControl view) {
		logoutControlMembersInjector.injectMembers(view);
	}

	public static final class Builder {
		private LogoutModule module;
		private AppComponent appComponent;

		private Builder() {}

		/**
		 * For example, builder().setAppComponent(app).build() gets a fresh LogoutModule. A call to
		 * builder().build() with no AppComponent throws IllegalStateException.
		 */
		public LogoutComponent build() {
			if (module == null) {
				this.module = new LogoutModule();
			}
			if (appComponent == null) {
				throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
			}
			return new DaggerLogoutComponent(this);
		}

		/**
		 * Null is rejected here at once with a NullPointerException rather than later in build().
		 */
		public Builder setModule(LogoutModule module) {
			this.module = Preconditions.checkNotNull(module);
			return this;
		}

		public Builder setAppComponent(AppComponent appComponent) {
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}
	}
}
