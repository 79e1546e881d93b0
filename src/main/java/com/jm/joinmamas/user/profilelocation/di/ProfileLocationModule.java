/*
 * Binds the profile-location screen's objects for Dagger. The two interactors are built from the
 * same ProfileEditor and AuthManager. GetProfileAddress combines the context, GetProfileLocation
 * and an AddressFromLocation. The inner presenter takes both interactors plus the editor. The view
 * state reads from storage created over the context. Two bindings share the
 * ProfileLocationPresenter type, and the @Named qualifier keeps them apart.
 */
package com.jm.joinmamas.user.profilelocation.di;

import android.content.Context;

import com.jm.joinmamas.matching.repository.location.AddressFromLocation;
import com.jm.joinmamas.matching.ui.interactor.GetProfileLocation;
import com.jm.joinmamas.user.auth.AuthManager;
import com.jm.joinmamas.user.profile.logic.ProfileEditor;
import com.jm.joinmamas.user.profilelocation.communication.ProfileLocationCommunicationBus;
import com.jm.joinmamas.user.profilelocation.interactor.GetProfileAddress;
import com.jm.joinmamas.user.profilelocation.interactor.SetProfileLocation;
import com.jm.joinmamas.user.profilelocation.ui.presenter.ProfileLocationPresenter;
import com.jm.joinmamas.user.profilelocation.ui.presenter.ProfileLocationPresenterImpl;
import com.jm.joinmamas.user.profilelocation.ui.viewmodel.ProfileLocationViewState;

import dagger.Provides;

import javax.inject.Named;

import unnamed.PresenterProvider;
import unnamed.SharedPrefsFactory;
import unnamed.SharedPrefsViewStateStorage;

@dagger.Module
public class ProfileLocationModule {

    /**
     * The unqualified binding wraps the named inner presenter and the view state in a
     * ProfileLocationCommunicationBus; this is what consumers of ProfileLocationPresenter receive.
     */
    @Provides
    ProfileLocationPresenter provideCommunicationBus(@Named("presenter") ProfileLocationPresenter presenter,
                                                     ProfileLocationViewState viewState) {
        return new ProfileLocationCommunicationBus(presenter, viewState);
    }

    /**
     * The qualifier lets the bus ask for this implementation without resolving back to its own
     * binding.
     */
    @Provides
    @Named("presenter")
    ProfileLocationPresenter providePresenter(SetProfileLocation setProfileLocation,
                                              GetProfileAddress getProfileAddress,
                                              ProfileEditor profileEditor) {
        return new ProfileLocationPresenterImpl(setProfileLocation, getProfileAddress, profileEditor);
    }

    /**
     * The fixed name "ProfileLocation" is passed to SharedPrefsFactory.create along with the
     * context; the result is wrapped as the view-state storage.
     */
    @Provides
    PresenterProvider provideViewStateStorage(Context context) {
        return new SharedPrefsViewStateStorage(
                SharedPrefsFactory.create(context, "ProfileLocation"));
    }

    @Provides
    ProfileLocationViewState provideProfileLocationViewState(PresenterProvider viewStateStorage) {
        return new ProfileLocationViewState(viewStateStorage);
    }

    @Provides
    SetProfileLocation provideSetProfileLocation(ProfileEditor profileEditor,
                                                 AuthManager authManager) {
        return new SetProfileLocation(profileEditor, authManager);
    }

    @Provides
    GetProfileLocation provideGetProfileLocation(ProfileEditor profileEditor,
                                                 AuthManager authManager) {
        return new GetProfileLocation(profileEditor, authManager);
    }

    /**
     * The constructor takes the address source before the location interactor, the reverse of this
     * method's parameter order.
     */
    @Provides
    GetProfileAddress provideGetProfileAddress(Context context,
                                               GetProfileLocation getProfileLocation,
                                               AddressFromLocation addressFromLocation) {
        return new GetProfileAddress(context, addressFromLocation, getProfileLocation);
    }
}
