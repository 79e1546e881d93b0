/*
 * Supplies the MatchingViewState for injection by passing the PresenterProvider obtained from
 * viewStateStorageProvider to MatchingModule.provideMatchingViewState. Each get() resolves that
 * provider and calls the module method again, keeping nothing between calls, and a null from the
 * module becomes a NullPointerException through Preconditions.checkNotNull. PresenterProvider is
 * the same type that MatchingModule_ProvideViewStateStorageFactory produces from a Context.
 */
package com.jm.joinmamas.matching.di;

import com.jm.joinmamas.matching.ui.viewmodel.MatchingViewState;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import unnamed.PresenterProvider;

public final class MatchingModule_ProvideMatchingViewStateFactory implements Factory<MatchingViewState> {
    private final MatchingModule module;
    private final Provider<PresenterProvider> viewStateStorageProvider;

    public MatchingModule_ProvideMatchingViewStateFactory(MatchingModule module, Provider<PresenterProvider> viewStateStorageProvider) {
        assert module != null;
        this.module = module;
        assert viewStateStorageProvider != null;
        this.viewStateStorageProvider = viewStateStorageProvider;
    }

    @Override
    public MatchingViewState get() {
        return Preconditions.checkNotNull(module.provideMatchingViewState(viewStateStorageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MatchingViewState> create(MatchingModule module, Provider<PresenterProvider> viewStateStorageProvider) {
        return new MatchingModule_ProvideMatchingViewStateFactory(module, viewStateStorageProvider);
    }
}
