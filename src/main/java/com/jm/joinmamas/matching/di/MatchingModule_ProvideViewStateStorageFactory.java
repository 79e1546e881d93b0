/*
 * Supplies a PresenterProvider for injection by resolving the Context provider and passing the
 * Context to MatchingModule.provideViewStateStorage. Nothing is cached, so each get() calls the
 * module method again, and a null result raises a NullPointerException through
 * Preconditions.checkNotNull. The constructor's asserts check for null only when Java assertions
 * are enabled.
 */
package com.jm.joinmamas.matching.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import unnamed.PresenterProvider;

public final class MatchingModule_ProvideViewStateStorageFactory implements Factory<PresenterProvider> {
    private final MatchingModule module;
    private final Provider<Context> contextProvider;

    public MatchingModule_ProvideViewStateStorageFactory(MatchingModule module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public PresenterProvider get() {
        return Preconditions.checkNotNull(module.provideViewStateStorage(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PresenterProvider> create(MatchingModule module, Provider<Context> contextProvider) {
        return new MatchingModule_ProvideViewStateStorageFactory(module, contextProvider);
    }
}
