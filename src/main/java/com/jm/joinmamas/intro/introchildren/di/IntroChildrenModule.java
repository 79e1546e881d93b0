/*
 * Declares how the intro-children pieces are built. A presenter implementation comes from a
 * ProfileEditor, SharedPreferences-backed storage from a Context, view state from that storage,
 * and a bus wraps the presenter and view state. The unqualified IntroChildrenPresenter binding is
 * the bus, and the @Named("presenter") binding is the raw implementation it wraps.
 */
package com.jm.joinmamas.intro.introchildren.di;

import android.content.Context;

import com.jm.joinmamas.intro.introchildren.communication.IntroChildrenCommunicationBus;
import com.jm.joinmamas.intro.introchildren.ui.presenter.IntroChildrenPresenter;
import com.jm.joinmamas.intro.introchildren.ui.presenter.IntroChildrenPresenterImpl;
import com.jm.joinmamas.intro.introchildren.ui.viewmodel.IntroChildrenViewState;
import com.jm.joinmamas.user.profile.logic.ProfileEditor;

import dagger.Provides;

import javax.inject.Named;

import unnamed.PresenterProvider;
import unnamed.SharedPrefsFactory;
import unnamed.SharedPrefsViewStateStorage;

@dagger.Module
public class IntroChildrenModule {

    @Provides
    IntroChildrenPresenter provideCommunicationBus(@Named("presenter") IntroChildrenPresenter presenter, IntroChildrenViewState viewState) {
        return new IntroChildrenCommunicationBus(presenter, viewState);
    }

    @Provides
    @Named("presenter")
    IntroChildrenPresenter provideIntroChildrenPresenter(ProfileEditor editor) {
        return new IntroChildrenPresenterImpl(editor);
    }

    @Provides
    PresenterProvider provideViewStateStorage(Context context) {
        return new SharedPrefsViewStateStorage(SharedPrefsFactory.create(context, "IntroChildren"));
    }

    @Provides
    IntroChildrenViewState provideIntroChildrenViewState(PresenterProvider storage) {
        return new IntroChildrenViewState(storage);
    }
}
