/*
 * Declares how the screen's objects are built. Context yields the mapper and a SharedPrefs-backed
 * storage for "Intro2", and that storage backs Intro2ViewState. Profile editor and mapper yield
 * Intro2PresenterImpl under the "presenter" qualifier. The unqualified Intro2Presenter binding
 * wraps that presenter and the view state in Intro2CommunicationBus, so anything injecting a plain
 * Intro2Presenter gets the bus.
 */
package com.jm.joinmamas.intro.intro2.di;

import android.content.Context;

import com.jm.joinmamas.filter.model.interests.InterestsConfig;
import com.jm.joinmamas.intro.intro2.communication.Intro2CommunicationBus;
import com.jm.joinmamas.intro.intro2.ui.presenter.Intro2Presenter;
import com.jm.joinmamas.intro.intro2.ui.presenter.Intro2PresenterImpl;
import com.jm.joinmamas.intro.intro2.ui.viewmodel.Intro2ViewState;
import com.jm.joinmamas.intro.intro2.ui.viewmodel.mapper.Intro2Mapper;
import com.jm.joinmamas.intro.intro2.ui.viewmodel.mapper.Intro2MapperImpl;
import com.jm.joinmamas.user.profile.logic.ProfileEditor;

import dagger.Provides;

import javax.inject.Named;

import unnamed.PresenterProvider;
import unnamed.SharedPrefsFactory;
import unnamed.SharedPrefsViewStateStorage;

@dagger.Module
public class Intro2Module {
    /**
     * The qualifier keeps the two Intro2Presenter bindings apart; without it this method would
     * depend on its own return type.
     */
    @Provides
    Intro2Presenter provideCommunicationBus(@Named("presenter") Intro2Presenter presenter,
                                            Intro2ViewState viewState) {
        return new Intro2CommunicationBus(presenter, viewState);
    }

    @Provides
    @Named("presenter")
    Intro2Presenter provideIntro2Presenter(ProfileEditor profileEditor, Intro2Mapper mapper) {
        // InterestsConfig is created here for each presenter instead of being injected.
        return new Intro2PresenterImpl(profileEditor, new InterestsConfig(), mapper);
    }


    @Provides
    Intro2Mapper provideIntro2Mapper(Context context) {
        return new Intro2MapperImpl(context);
    }

    @Provides
    PresenterProvider provideViewStateStorage(Context context) {
        return new SharedPrefsViewStateStorage(SharedPrefsFactory.create(context, "Intro2"));
    }

    @Provides
    Intro2ViewState provideIntro2ViewState(PresenterProvider presenterProvider) {
        return new Intro2ViewState(presenterProvider);
    }

}
