/*
 * Supplies the matching screen's bindings. These are a concrete presenter built from app-wide
 * managers and a current-location interactor, and a view state backed by storage from
 * SharedPrefsFactory under the name "Matching". The third is a communication bus that wraps the
 * presenter and the view state.
 */
package com.jm.joinmamas.matching.di;

import android.content.Context;

import com.jm.joinmamas.analytics.recomendation.EventLogFileManager;
import com.jm.joinmamas.mamas.model.MamasModel;
import com.jm.joinmamas.matching.communication.MatchingCommunicationBus;
import com.jm.joinmamas.matching.model.IceBreakerFormatter;
import com.jm.joinmamas.matching.model.MatchingManager;
import com.jm.joinmamas.matching.ui.interactor.GetLocation;
import com.jm.joinmamas.matching.ui.presenter.MatchingPresenter;
import com.jm.joinmamas.matching.ui.presenter.MatchingPresenterImpl;
import com.jm.joinmamas.matching.ui.viewmodel.MatchingViewState;
import com.jm.joinmamas.matching.ui.viewmodel.mapper.MatchingMapper;
import com.jm.joinmamas.user.auth.AuthManager;
import com.jm.joinmamas.user.location.CurrentLocationManager;
import com.jm.joinmamas.user.model.activity.UserActivityManager;
import com.jm.joinmamas.user.model.profile.ProfileModelGetter;

import dagger.Provides;

import javax.inject.Named;

import unnamed.SharedPrefsViewStateStorage;
import unnamed.PresenterProvider;
import unnamed.SharedPrefsFactory;

@dagger.Module
public class MatchingModule {

    @Provides
    MatchingPresenter provideCommunicationBus(@Named("presenter") MatchingPresenter presenter, MatchingViewState viewState) {
        return new MatchingCommunicationBus(presenter, viewState);
    }

    @Provides
    @Named("presenter")
    MatchingPresenter provideMatchingPresenter(
            MatchingMapper matchingMapper,
            UserActivityManager userActivityManager,
            MatchingManager matchingManager,
            AuthManager authManager,
            ProfileModelGetter profileModelGetter,
            MamasModel mamasModel,
            IceBreakerFormatter iceBreakerFormatter,
            EventLogFileManager eventLogFileManager,
            CurrentLocationManager currentLocationManager,
            @Named("current") GetLocation getLocation) {
        return new MatchingPresenterImpl(
            matchingMapper,
            userActivityManager,
            matchingManager,
            authManager,
            profileModelGetter,
            mamasModel,
            iceBreakerFormatter,
            eventLogFileManager,
            currentLocationManager,
            getLocation
        );
    }

    /**
     * Each call creates new storage; the component memoizes the result, so one instance serves the
     * screen.
     */
    @Provides
    PresenterProvider provideViewStateStorage(Context context) {
        return new SharedPrefsViewStateStorage(
            SharedPrefsFactory.create(context, "Matching")
        );
    }

    /**
     * Wraps the given storage; provideCommunicationBus takes the result as its second argument.
     */
    @Provides
    MatchingViewState provideMatchingViewState(PresenterProvider viewStateStorage) {
        return new MatchingViewState(viewStateStorage);
    }

}
