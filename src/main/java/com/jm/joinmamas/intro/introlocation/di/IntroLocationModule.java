/*
 * Supplies the intro location bindings. The presenter built from location lookup, mapper, address
 * lookup and profile editor is bound under the name "presenter". The unnamed presenter binding
 * wraps that one together with a view state, so anything asking for a plain
 * `IntroLocationPresenter` gets the wrapper. The view state is backed by storage created from the
 * context with the name "IntroLocation".
 */
package com.jm.joinmamas.intro.introlocation.di;

import android.content.Context;

import com.jm.joinmamas.intro.introlocation.communication.IntroLocationCommunicationBus;
import com.jm.joinmamas.intro.introlocation.ui.presenter.IntroLocationPresenter;
import com.jm.joinmamas.intro.introlocation.ui.presenter.IntroLocationPresenterImpl;
import com.jm.joinmamas.intro.introlocation.ui.viewmodel.IntroLocationViewState;
import com.jm.joinmamas.intro.introlocation.ui.viewmodel.mapper.IntroLocationMapper;
import com.jm.joinmamas.intro.introlocation.ui.viewmodel.mapper.IntroLocationMapperImpl;
import com.jm.joinmamas.matching.repository.location.AddressFromLocation;
import com.jm.joinmamas.matching.ui.interactor.GetLocation;
import com.jm.joinmamas.user.profile.logic.ProfileEditor;

import dagger.Provides;

import javax.inject.Named;

import unnamed.PresenterProvider;
import unnamed.SharedPrefsFactory;
import unnamed.SharedPrefsViewStateStorage;

@dagger.Module
public class IntroLocationModule {
    @Provides
    @Named("presenter")
    IntroLocationPresenter providePresenter(@Named("current") GetLocation getLocation,
                                            IntroLocationMapper mapper,
                                            AddressFromLocation addressFromLocation,
                                            ProfileEditor profileEditor) {
        return new IntroLocationPresenterImpl(getLocation, mapper, addressFromLocation, profileEditor);
    }

    @Provides
    IntroLocationMapper provideIntroLocationMapper() {
        return new IntroLocationMapperImpl();
    }

    // Wraps the inner presenter together with its view state.
    @Provides
    IntroLocationPresenter provideCommunicationBus(
            @Named("presenter") IntroLocationPresenter presenter,
            IntroLocationViewState viewState) {
        return new IntroLocationCommunicationBus(presenter, viewState);
    }

    /**
     * `SharedPrefsViewStateStorage` is returned as a `PresenterProvider`, the type the view-state
     * constructor takes.
     */
    @Provides
    PresenterProvider provideViewStateStorage(Context context) {
        return new SharedPrefsViewStateStorage(
                SharedPrefsFactory.create(context, "IntroLocation"));
    }

    @Provides
    IntroLocationViewState provideIntroLocationViewState(PresenterProvider presenterProvider) {
        return new IntroLocationViewState(presenterProvider);
    }
}
