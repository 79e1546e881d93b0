/*
 * Dagger module for the intro screen that assembles the presenter stack. The mapper feeds the
 * presenter bound under the name presenter. Shared-preferences storage named Intro feeds the view
 * state. Both meet in the communication bus, the unnamed IntroPresenter handed to clients.
 */
package com.jm.joinmamas.intro.di;

import android.content.Context;

import com.jm.joinmamas.intro.communication.IntroCommunicationBus;
import com.jm.joinmamas.intro.ui.presenter.IntroPresenter;
import com.jm.joinmamas.intro.ui.presenter.IntroPresenterImpl;
import com.jm.joinmamas.intro.ui.viewmodel.IntroViewState;
import com.jm.joinmamas.intro.ui.viewmodel.mapper.IntroMapper;
import com.jm.joinmamas.intro.ui.viewmodel.mapper.IntroMapperImpl;

import dagger.Provides;

import javax.inject.Named;

import unnamed.PresenterProvider;
import unnamed.SharedPrefsFactory;
import unnamed.SharedPrefsViewStateStorage;

@dagger.Module
public class IntroModule {

    /**
     * The qualifier keeps the real presenter apart from the bus, which has the same type; without
     * it Dagger would see two bindings for IntroPresenter.
     */
    @Provides
    IntroPresenter provideCommunicationBus(@Named("presenter") final IntroPresenter introPresenter,
                                           final IntroViewState introViewState) {
        return new IntroCommunicationBus(introPresenter, introViewState);
    }

    @Provides
    @Named("presenter")
    IntroPresenter provideIntroPresenter(final IntroMapper mapper) {
        return new IntroPresenterImpl(mapper);
    }

    @Provides
    IntroMapper provideIntroMapper() {
        return new IntroMapperImpl();
    }

    @Provides
    PresenterProvider provideViewStateStorage(final Context context) {
        return new SharedPrefsViewStateStorage(SharedPrefsFactory.create(context, "Intro"));
    }

    @Provides
    IntroViewState provideIntroViewState(final PresenterProvider storage) {
        return new IntroViewState(storage);
    }
}
