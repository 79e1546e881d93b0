/*
 * Supplies the objects for the profile screen. A ProfilePresenterImpl is bound under the name
 * presenter and then wrapped in a ProfileCommunicationBus, which becomes the unnamed
 * ProfilePresenter. The module also provides the mapper, the logout interactor, and the view state
 * backed by storage named Profile. The Named qualifier keeps the two ProfilePresenter bindings
 * apart, so the bus never receives itself as its own presenter.
 */
package com.jm.joinmamas.user.profile.di;

import android.content.Context;

import com.jm.joinmamas.auth.logout.LogoutInteractor;
import com.jm.joinmamas.gdpr.model.GdprManager;
import com.jm.joinmamas.user.auth.AuthManager;
import com.jm.joinmamas.user.model.profile.ProfileManager;
import com.jm.joinmamas.user.profile.communication.ProfileCommunicationBus;
import com.jm.joinmamas.user.profile.logic.ProfileEditor;
import com.jm.joinmamas.user.profile.ui.presenter.ProfilePresenter;
import com.jm.joinmamas.user.profile.ui.presenter.ProfilePresenterImpl;
import com.jm.joinmamas.user.profile.ui.viewmodel.ProfileViewState;
import com.jm.joinmamas.user.profile.ui.viewmodel.mapper.ProfileMapper;
import com.jm.joinmamas.user.profile.ui.viewmodel.mapper.ProfileMapperImpl;

import dagger.Provides;

import javax.inject.Named;

import unnamed.PresenterProvider;
import unnamed.SharedPrefsFactory;
import unnamed.SharedPrefsViewStateStorage;

@dagger.Module
public class ProfileModule {

    /**
     * This is the unnamed binding that consumers receive. It takes the named implementation, so
     * callers talk to the bus and not to the implementation.
     */
    @Provides
    ProfilePresenter providePresenter(@Named("presenter") ProfilePresenter impl,
                                      ProfileViewState storage) {
        return new ProfileCommunicationBus(impl, storage);
    }

    @Provides
    @Named("presenter")
    ProfilePresenter providePresenterImpl(ProfileMapper profileMapper,
                                          ProfileEditor profileEditor,
                                          AuthManager authManager,
                                          Context context,
                                          ProfileManager profileManager,
                                          LogoutInteractor logoutInteractor,
                                          GdprManager gdprManager) {
        // The constructor takes context first, unlike the parameter order of this method.
        return new ProfilePresenterImpl(context, profileMapper, profileEditor, authManager, profileManager, logoutInteractor, gdprManager);
    }

    @Provides
    LogoutInteractor provideLogoutInteractor(AuthManager authManager) {
        return new LogoutInteractor(authManager);
    }

    @Provides
    ProfileMapper provideProfileMapper(Context context) {
        return new ProfileMapperImpl(context);
    }

    @Provides
    PresenterProvider provideViewStateStorage(Context context) {
        // Each call builds a new storage for the name Profile; the component keeps only one of
        // them through DoubleCheck.
        return new SharedPrefsViewStateStorage(SharedPrefsFactory.create(context, "Profile"));
    }

    @Provides
    ProfileViewState provideProfileViewState(PresenterProvider storage) {
        return new ProfileViewState(storage);
    }
}
