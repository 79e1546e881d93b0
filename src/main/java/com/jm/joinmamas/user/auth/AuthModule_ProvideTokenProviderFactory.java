/*
 * Dagger factory that supplies a TokenStorage by passing a Storage from its provider to
 * AuthModule.provideTokenProvider. Each get() calls the module method again.
 */
package com.jm.joinmamas.user.auth;

import com.jm.joinmamas.api.TokenStorage;
import com.jm.joinmamas.storage.Storage;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthModule_ProvideTokenProviderFactory
        implements Factory<TokenStorage> {
    private final AuthModule module;

    private final Provider<Storage> storageProvider;

    public AuthModule_ProvideTokenProviderFactory(
            AuthModule module, Provider<Storage> storageProvider) {
        assert module != null;
        this.module = module;
        // This assert is skipped unless the JVM has assertions enabled.
        assert storageProvider != null;
        this.storageProvider = storageProvider;
    }

    @Override
    public TokenStorage get() {
        // The Storage is fetched only when get() runs, and a null result throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideTokenProvider(storageProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TokenStorage> create(
            AuthModule module, Provider<Storage> storageProvider) {
        return new AuthModule_ProvideTokenProviderFactory(module, storageProvider);
    }
}
