/*
 * Supplies the interests bindings. The implementation presenter is bound under the name
 * "presenter", and the unnamed presenter binding wraps it, together with the view state, in the
 * communication bus. The view state reads and writes through a storage built from the application
 * context. None of these methods carries a scope, so any reuse of instances comes from how the
 * component wraps them.
 */
package com.jm.joinmamas.user.profileinterests.di;

import android.content.Context;

import com.jm.joinmamas.user.profile.logic.ProfileEditor;
import com.jm.joinmamas.user.profileinterests.communication.ProfileInterestsCommunicationBus;
import com.jm.joinmamas.user.profileinterests.ui.presenter.ProfileInterestsPresenter;
import com.jm.joinmamas.user.profileinterests.ui.presenter.ProfileInterestsPresenterImpl;
import com.jm.joinmamas.user.profileinterests.ui.viewmodel.ProfileInterestsViewState;
import com.jm.joinmamas.user.profileinterests.ui.viewmodel.mapper.ProfileInterestsMapper;
import com.jm.joinmamas.user.profileinterests.ui.viewmodel.mapper.ProfileInterestsMapperImpl;

import dagger.Provides;

import javax.inject.Named;

import unnamed.SharedPrefsViewStateStorage;
import unnamed.PresenterProvider;
import unnamed.SharedPrefsFactory;

@dagger.Module
public class ProfileInterestsModule {

    @Provides
    ProfileInterestsPresenter provideCommunicationBus(@Named("presenter") ProfileInterestsPresenter presenter, ProfileInterestsViewState viewState) {
        return new ProfileInterestsCommunicationBus(presenter, viewState);
    }

    @Provides
    @Named("presenter")
    ProfileInterestsPresenter provideProfileInterestsPresenter(ProfileInterestsMapper mapper, ProfileEditor editor) {
        return new ProfileInterestsPresenterImpl(mapper, editor);
    }

    @Provides
    ProfileInterestsMapper provideProfileInterestsMapper() {
        return new ProfileInterestsMapperImpl();
    }

    @Provides
    PresenterProvider provideViewStateStorage(Context context) {
        // The fixed name is passed with the context to SharedPrefsFactory, and its result backs
        // the view state storage.
        return new SharedPrefsViewStateStorage(SharedPrefsFactory.create(context, "ProfileInterests"));
    }

    @Provides
    ProfileInterestsViewState provideProfileInterestsViewState(PresenterProvider viewStateStorage) {
        return new ProfileInterestsViewState(viewStateStorage);
    }
}
