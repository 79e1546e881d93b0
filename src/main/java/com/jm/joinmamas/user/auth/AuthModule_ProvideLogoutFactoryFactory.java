/*
 * Dagger factory that supplies a LogoutFactory by calling AuthModule.provideLogoutFactory with a
 * Context from its provider. Each get() calls the module method again.
 */
package com.jm.joinmamas.user.auth;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthModule_ProvideLogoutFactoryFactory
        implements Factory<LogoutFactory> {
    private final AuthModule module;

    private final Provider<Context> contextProvider;

    public AuthModule_ProvideLogoutFactoryFactory(
            AuthModule module, Provider<Context> contextProvider) {
        // These null checks run only when the JVM has assertions enabled.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public LogoutFactory get() {
        // If the module returns null, checkNotNull throws NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideLogoutFactory(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LogoutFactory> create(
            AuthModule module, Provider<Context> contextProvider) {
        return new AuthModule_ProvideLogoutFactoryFactory(module, contextProvider);
    }
}
