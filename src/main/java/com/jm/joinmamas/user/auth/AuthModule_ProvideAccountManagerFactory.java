/*
 * Dagger factory that builds an AuthManager by taking one value from each of six providers and
 * passing them to AuthModule.provideAuthManager. Every get() calls the module again with fresh
 * provider values, and this class keeps no instance of its own. It is built either through the
 * constructor or through create, which does the same.
 */
package com.jm.joinmamas.user.auth;

import com.jm.joinmamas.api.TokenStorage;
import com.jm.joinmamas.base.manager.log.LogManager;
import com.jm.joinmamas.user.auth.api.AuthService;
import com.jm.joinmamas.user.model.profile.ProfileManager;
import com.jm.joinmamas.user.profile.logic.ProfileEditor;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthModule_ProvideAccountManagerFactory
        implements Factory<AuthManager> {
    private final AuthModule module;

    /**
     * Each dependency is held as a Provider, so it is resolved only when get() runs, not when this
     * factory is built.
     */
    private final Provider<AuthService> authServiceProvider;

    private final Provider<LogoutFactory> logoutFactoryProvider;

    private final Provider<TokenStorage> tokenStorageProvider;

    private final Provider<ProfileManager> profileManagerProvider;

    private final Provider<ProfileEditor> profileEditorProvider;

    private final Provider<LogManager> logManagerProvider;

    public AuthModule_ProvideAccountManagerFactory(
            AuthModule module,
            Provider<AuthService> authServiceProvider,
            Provider<LogoutFactory> logoutFactoryProvider,
            Provider<TokenStorage> tokenStorageProvider,
            Provider<ProfileManager> profileManagerProvider,
            Provider<ProfileEditor> profileEditorProvider,
            Provider<LogManager> logManagerProvider) {
        // These null checks run only when the JVM has assertions enabled.
        assert module != null;
        this.module = module;
        assert authServiceProvider != null;
        this.authServiceProvider = authServiceProvider;
        assert logoutFactoryProvider != null;
        this.logoutFactoryProvider = logoutFactoryProvider;
        assert tokenStorageProvider != null;
        this.tokenStorageProvider = tokenStorageProvider;
        assert profileManagerProvider != null;
        this.profileManagerProvider = profileManagerProvider;
        assert profileEditorProvider != null;
        this.profileEditorProvider = profileEditorProvider;
        assert logManagerProvider != null;
        this.logManagerProvider = logManagerProvider;
    }

    @Override
    public AuthManager get() {
        // Provider values go in the order of provideAuthManager's parameters: auth service, logout
        // factory, token storage, profile manager, profile editor, log manager. A null result from
        // the module throws NullPointerException with the given message.
        return Preconditions.checkNotNull(
                module.provideAuthManager(
                        authServiceProvider.get(),
                        logoutFactoryProvider.get(),
                        tokenStorageProvider.get(),
                        profileManagerProvider.get(),
                        profileEditorProvider.get(),
                        logManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Does the same as the constructor, but returns the result typed as Factory<AuthManager>.
     */
    public static Factory<AuthManager> create(
            AuthModule module,
            Provider<AuthService> authServiceProvider,
            Provider<LogoutFactory> logoutFactoryProvider,
            Provider<TokenStorage> tokenStorageProvider,
            Provider<ProfileManager> profileManagerProvider,
            Provider<ProfileEditor> profileEditorProvider,
            Provider<LogManager> logManagerProvider) {
        return new AuthModule_ProvideAccountManagerFactory(
                module,
                authServiceProvider,
                logoutFactoryProvider,
                tokenStorageProvider,
                profileManagerProvider,
                profileEditorProvider,
                logManagerProvider);
    }
}
