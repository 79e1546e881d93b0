/*
 * Builds the auth presenter chain. AuthPresenterImpl is registered under the name "presenter", and
 * the unqualified AuthPresenter is an AuthCommunicationBus that wraps it together with an
 * AuthViewState. That view state is backed by a SharedPrefsViewStateStorage stored at a path under
 * the cache directory. Context, AuthManager, GdprManager and PathManager are not provided here and
 * must come from the component's dependencies.
 */
package com.jm.joinmamas.auth.main;

import android.content.Context;

import com.jm.joinmamas.auth.main.bus.AuthCommunicationBus;
import com.jm.joinmamas.auth.main.bus.AuthViewState;
import com.jm.joinmamas.gdpr.model.GdprManager;
import com.jm.joinmamas.user.auth.AuthManager;
import com.jm.joinmamas.utils.PathManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import unnamed.PresenterProvider;
import unnamed.SharedPrefsViewStateStorage;

@Module
public class AuthModule {

    private static final String CACHE_FILE_NAME = AuthModule.class.getSimpleName();

    @Provides
    PresenterProvider provideCache(PathManager pathManager) {
        // Plain concatenation with no separator added. For example, a cache path of "/cache/"
        // gives "/cache/AuthModule".
        String cacheFilePath = pathManager.getCachePath() + CACHE_FILE_NAME;
        return new SharedPrefsViewStateStorage(cacheFilePath);
    }

    @Provides
    AuthViewState provideViewState(PresenterProvider storage) {
        return new AuthViewState(storage);
    }

    /**
     * This unqualified binding is what AuthComponent.getPresenter returns, so callers get the bus,
     * not the inner presenter.
     */
    @Provides
    AuthPresenter provideCommunicationBus(@Named("presenter") AuthPresenter presenter, AuthViewState viewState) {
        return new AuthCommunicationBus(presenter, viewState);
    }

    /**
     * The name tells this binding apart from the other AuthPresenter. Without it, Dagger would see
     * two bindings for one type.
     */
    @Named("presenter")
    @Provides
    AuthPresenter providePresenterImpl(Context context, AuthManager authManager, GdprManager gdprManager) {
        return new AuthPresenterImpl(context, authManager, gdprManager);
    }

}
