/*
 * Dagger factory that supplies the Storage by calling AuthModule.provideStorage with a Context
 * from its provider. Each get() builds the result anew.
 */
package com.jm.joinmamas.user.auth;

import android.content.Context;

import com.jm.joinmamas.storage.Storage;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthModule_ProvideStorageFactory
        implements Factory<Storage> {
    private final AuthModule module;

    private final Provider<Context> contextProvider;

    public AuthModule_ProvideStorageFactory(
            AuthModule module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        // This assert is skipped unless the JVM has assertions enabled.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public Storage get() {
        // The Context is fetched only here, when get() runs, and a null result throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideStorage(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Storage> create(
            AuthModule module, Provider<Context> contextProvider) {
        return new AuthModule_ProvideStorageFactory(module, contextProvider);
    }
}
