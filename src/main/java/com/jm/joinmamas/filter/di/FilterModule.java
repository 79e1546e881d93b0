/*
 * Dagger module for the filter screen. It provides the real presenter under the name "presenter"
 * and the unnamed FilterPresenter binding, which wraps that presenter and the view state in a
 * FilterCommunicationBus.
 */
package com.jm.joinmamas.filter.di;

import android.content.Context;

import com.jm.joinmamas.filter.communication.FilterCommunicationBus;
import com.jm.joinmamas.filter.model.FilterManager;
import com.jm.joinmamas.filter.ui.presenter.FilterPresenter;
import com.jm.joinmamas.filter.ui.presenter.FilterPresenterImpl;
import com.jm.joinmamas.filter.ui.viewmodel.FilterViewState;
import com.jm.joinmamas.filter.ui.viewmodel.mapper.FilterMapper;
import com.jm.joinmamas.filter.ui.viewmodel.mapper.FilterMapperImpl;
import com.jm.joinmamas.user.auth.AuthManager;

import dagger.Provides;

import javax.inject.Named;

import unnamed.SharedPrefsViewStateStorage;
import unnamed.PresenterProvider;
import unnamed.SharedPrefsFactory;

@dagger.Module
public class FilterModule {

    @Provides
    FilterPresenter provideCommunicationBus(@Named("presenter") FilterPresenter presenter, FilterViewState viewState) {
        return new FilterCommunicationBus(presenter, viewState);
    }

    @Provides
    @Named("presenter")
    FilterPresenter provideFilterPresenterImpl(Context context, FilterManager filterManager,
                                               FilterMapper filterMapper, AuthManager authManager) {
        return new FilterPresenterImpl(context, filterManager, filterMapper, authManager);
    }

    /**
     * Returns a new mapper on each call; DaggerFilterComponent adds the caching.
     */
    @Provides
    FilterMapper provideFilterMapper() {
        return new FilterMapperImpl();
    }

    @Provides
    PresenterProvider provideViewStateStorage(Context context) {
        // Storage is built from SharedPrefsFactory with the name "Filter" for this screen.
        return new SharedPrefsViewStateStorage(SharedPrefsFactory.create(context, "Filter"));
    }

    @Provides
    FilterViewState provideFilterViewState(PresenterProvider presenterProvider) {
        return new FilterViewState(presenterProvider);
    }

}
