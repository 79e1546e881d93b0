/*
 * Supplies the bindings for the more-matches screen. Two MoreMatchesPresenter bindings coexist.
 * The one named "presenter" is the concrete presenter built from the auth manager, matching
 * manager and mapper. The unqualified one is the communication bus, which wraps that presenter
 * together with the view state. The view state is backed by storage built on SharedPreferences
 * obtained under the "MoreMatches" name.
 */
package com.jm.joinmamas.matching.ui.view.morematches.di;

import android.content.Context;

import com.jm.joinmamas.matching.model.MatchingManager;
import com.jm.joinmamas.matching.ui.view.morematches.communication.MoreMatchesCommunicationBus;
import com.jm.joinmamas.matching.ui.view.morematches.ui.presenter.MoreMatchesPresenter;
import com.jm.joinmamas.matching.ui.view.morematches.ui.presenter.MoreMatchesPresenterImpl;
import com.jm.joinmamas.matching.ui.view.morematches.ui.viewmodel.MoreMatchesViewState;
import com.jm.joinmamas.matching.ui.view.morematches.ui.viewmodel.mapper.MoreMatchesMapper;
import com.jm.joinmamas.matching.ui.view.morematches.ui.viewmodel.mapper.MoreMatchesMapperImpl;
import com.jm.joinmamas.user.auth.AuthManager;

import dagger.Provides;

import javax.inject.Named;

import unnamed.PresenterProvider;
import unnamed.SharedPrefsFactory;
import unnamed.SharedPrefsViewStateStorage;

@dagger.Module
public class MoreMatchesModule {

    @Provides
    MoreMatchesPresenter provideCommunicationBus(@Named("presenter") MoreMatchesPresenter vmPresenter, MoreMatchesViewState moreMatchedViewState) {
        return new MoreMatchesCommunicationBus(vmPresenter, moreMatchedViewState);
    }

    @Provides @Named("presenter")
    MoreMatchesPresenter providePresenter(AuthManager authManager, MatchingManager matchingManager, MoreMatchesMapper mapper) {
        return new MoreMatchesPresenterImpl(authManager, matchingManager, mapper);
    }

    @Provides
    MoreMatchesMapper provideMoreMatchesMapper() {
        return new MoreMatchesMapperImpl();
    }

    @Provides
    PresenterProvider provideViewStateStorage(Context context) {
        // The name passed to SharedPrefsFactory selects which preferences back this storage, so it
        // must stay stable for stored state to be found again.
        return new SharedPrefsViewStateStorage(SharedPrefsFactory.getPreferences(context, "MoreMatches"));
    }

    @Provides
    MoreMatchesViewState provideMoreMatchesViewState(PresenterProvider presenterProvider) {
        return new MoreMatchesViewState(presenterProvider);
    }
}
