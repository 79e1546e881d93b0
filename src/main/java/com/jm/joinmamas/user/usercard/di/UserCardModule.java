/*
 * Provides the user card bindings. The unqualified presenter is a communication bus that wraps the
 * concrete presenter bound under the name "presenter". Its view state is backed by
 * shared-preferences storage created with the name "UserCard".
 */
package com.jm.joinmamas.user.usercard.di;

import android.content.Context;

import com.jm.joinmamas.filter.model.FilterManager;
import com.jm.joinmamas.matching.model.IceBreakerFormatter;
import com.jm.joinmamas.user.auth.AuthManager;
import com.jm.joinmamas.user.model.profile.ProfileModelGetter;
import com.jm.joinmamas.user.usercard.communication.UserCardCommunicationBus;
import com.jm.joinmamas.user.usercard.ui.presenter.UserCardPresenter;
import com.jm.joinmamas.user.usercard.ui.presenter.UserCardPresenterImpl;
import com.jm.joinmamas.user.usercard.ui.viewmodel.UserCardViewState;
import com.jm.joinmamas.user.usercard.ui.viewmodel.mapper.InterestsMapper;

import dagger.Provides;

import javax.inject.Named;

import unnamed.PresenterProvider;
import unnamed.SharedPrefsFactory;
import unnamed.SharedPrefsViewStateStorage;

@dagger.Module
public class UserCardModule {

    /**
     * Injecting UserCardPresenter without a qualifier yields this bus. The qualified parameter
     * asks for the concrete presenter, so this binding does not depend on itself.
     */
    @Provides
    UserCardPresenter provideCommunicationBus(@Named("presenter") UserCardPresenter presenter,
                                              UserCardViewState viewState) {
        return new UserCardCommunicationBus(presenter, viewState);
    }

    /**
     * The qualifier keeps the concrete presenter apart from the bus binding of the same type.
     * Within this module, only the bus provider requests it.
     */
    @Provides @Named("presenter")
    UserCardPresenter provideUserCardPresenter(FilterManager filterManager,
                                               ProfileModelGetter profileModelGetter,
                                               AuthManager authManager,
                                               InterestsMapper interestsMapper,
                                               IceBreakerFormatter iceBreakerFormatter) {
        return new UserCardPresenterImpl(filterManager, profileModelGetter, authManager, interestsMapper, iceBreakerFormatter);
    }

    /**
     * Though typed as PresenterProvider, the returned object is a shared-preferences view state
     * storage.
     */
    @Provides
    PresenterProvider provideViewStateStorage(Context context) {
        return new SharedPrefsViewStateStorage(SharedPrefsFactory.create(context, "UserCard"));
    }

    /**
     * Unscoped, so each injection builds a fresh view state over a fresh storage from the provider
     * above.
     */
    @Provides
    UserCardViewState provideUserCardViewState(PresenterProvider viewStateStorage) {
        return new UserCardViewState(viewStateStorage);
    }
}
