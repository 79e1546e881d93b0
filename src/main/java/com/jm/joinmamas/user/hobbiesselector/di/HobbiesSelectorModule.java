/*
 * Declares how the hobbies-selector objects are made. There are two presenter bindings: the one
 * qualified @Named("presenter") is the real HobbiesSelectorPresenterImpl. The unqualified one
 * wraps it with the view state in a HobbiesSelectorCommunicationBus, and that is what consumers
 * receive. View state storage is a SharedPrefsViewStateStorage created from the context.
 */
package com.jm.joinmamas.user.hobbiesselector.di;

import android.content.Context;

import com.jm.joinmamas.user.hobbiesselector.communication.HobbiesSelectorCommunicationBus;
import com.jm.joinmamas.user.hobbiesselector.ui.logic.HobbyProvider;
import com.jm.joinmamas.user.hobbiesselector.ui.presenter.HobbiesSelectorPresenter;
import com.jm.joinmamas.user.hobbiesselector.ui.presenter.HobbiesSelectorPresenterImpl;
import com.jm.joinmamas.user.hobbiesselector.ui.viewmodel.HobbiesSelectorViewState;
import com.jm.joinmamas.user.hobbiesselector.ui.viewmodel.mapper.HobbiesSelectorMapper;
import com.jm.joinmamas.user.hobbiesselector.ui.viewmodel.mapper.HobbiesSelectorMapperImpl;

import dagger.Provides;

import javax.inject.Named;

import unnamed.PresenterProvider;
import unnamed.SharedPrefsFactory;
import unnamed.SharedPrefsViewStateStorage;

@dagger.Module
public class HobbiesSelectorModule {

    /**
     * Consumers injecting an unqualified HobbiesSelectorPresenter get this bus. The qualifier on
     * the parameter keeps the binding from depending on itself.
     */
    @Provides
    HobbiesSelectorPresenter provideCommunicationBus(@Named("presenter") HobbiesSelectorPresenter presenter, HobbiesSelectorViewState viewState) {
        return new HobbiesSelectorCommunicationBus(presenter, viewState);
    }

    @Named("presenter")
    @Provides
    HobbiesSelectorPresenter provideNamedPresenter(HobbiesSelectorMapper mapper, HobbyProvider hobbyProvider) {
        return new HobbiesSelectorPresenterImpl(mapper, hobbyProvider);
    }

    @Provides
    HobbiesSelectorMapper provideHobbiesSelectorMapper() {
        return new HobbiesSelectorMapperImpl();
    }

    @Provides
    PresenterProvider provideViewStateStorage(Context context) {
        return new SharedPrefsViewStateStorage(SharedPrefsFactory.create(context, "HobbiesSelector"));
    }

    @Provides
    HobbiesSelectorViewState provideHobbiesSelectorViewState(PresenterProvider presenterProvider) {
        return new HobbiesSelectorViewState(presenterProvider);
    }

    /**
     * Each call builds a new HobbyProvider; single-instance behavior comes only from the
     * component's DoubleCheck wrapping.
     */
    @Provides
    HobbyProvider provideHobbyProvider(Context context) {
        return new HobbyProvider(context);
    }
}
