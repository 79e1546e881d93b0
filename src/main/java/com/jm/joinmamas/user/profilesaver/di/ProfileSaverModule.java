/*
 * Supplies the profile-saver bindings: a presenter built from the mapper, editor and auth manager;
 * a shared-preferences store named "ProfileSaver"; a view state over that store; and an
 * unqualified presenter binding that wraps the named one in the communication bus. The two
 * ProfileSaverPresenter bindings differ only by the @Named qualifier, so callers asking for a
 * plain ProfileSaverPresenter receive the bus.
 */
package com.jm.joinmamas.user.profilesaver.di;

import android.content.Context;

import com.jm.joinmamas.user.auth.AuthManager;
import com.jm.joinmamas.user.profile.logic.ProfileEditor;
import com.jm.joinmamas.user.profilesaver.communication.ProfileSaverCommunicationBus;
import com.jm.joinmamas.user.profilesaver.ui.presenter.ProfileSaverPresenter;
import com.jm.joinmamas.user.profilesaver.ui.presenter.ProfileSaverPresenterImpl;
import com.jm.joinmamas.user.profilesaver.ui.viewmodel.ProfileSaverViewState;
import com.jm.joinmamas.user.profilesaver.ui.viewmodel.mapper.ProfileSaverMapper;
import com.jm.joinmamas.user.profilesaver.ui.viewmodel.mapper.ProfileSaverMapperImpl;

import dagger.Provides;

import javax.inject.Named;

import unnamed.PresenterProvider;
import unnamed.SharedPrefsFactory;
import unnamed.SharedPrefsViewStateStorage;

@dagger.Module
public class ProfileSaverModule {

    // The presenter handed out to callers is the bus wrapping the "presenter"-named implementation.
    @Provides
    ProfileSaverPresenter provideCommunicationBus(@Named("presenter") ProfileSaverPresenter presenter, ProfileSaverViewState viewState) {
        return new ProfileSaverCommunicationBus(presenter, viewState);
    }

    /**
     * Without this qualifier the two ProfileSaverPresenter providers would bind the same key and
     * clash.
     */
    @Provides
    @Named("presenter")
    ProfileSaverPresenter provideProfileSaverPresenter(ProfileSaverMapper mapper, ProfileEditor profileEditor, AuthManager authManager) {
        return new ProfileSaverPresenterImpl(mapper, profileEditor, authManager);
    }

    @Provides
    ProfileSaverMapper provideProfileSaverMapper() {
        return new ProfileSaverMapperImpl();
    }

    /**
     * Returned as PresenterProvider because that is the type the view state constructor takes.
     */
    @Provides
    PresenterProvider provideViewStateStorage(Context context) {
        return new SharedPrefsViewStateStorage(SharedPrefsFactory.create(context, "ProfileSaver"));
    }

    @Provides
    ProfileSaverViewState provideProfileSaverViewState(PresenterProvider presenterProvider) {
        return new ProfileSaverViewState(presenterProvider);
    }
}
