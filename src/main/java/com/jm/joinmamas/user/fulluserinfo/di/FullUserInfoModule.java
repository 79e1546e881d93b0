/*
 * Supplies the full-user-info bindings. The real presenter is built from the mapper, the
 * AppComponent services and the location lookup, and the view state is backed by preferences named
 * "FullUserInfo". A FullUserInfoCommunicationBus wraps that presenter with that view state. The
 * two FullUserInfoPresenter bindings are told apart by @Named("presenter"), so a request for the
 * unqualified type gets the bus. LocationModule is included so AddressFromLocation can be
 * provided.
 */
package com.jm.joinmamas.user.fulluserinfo.di;

import android.content.Context;

import com.jm.joinmamas.matching.model.IceBreakerFormatter;
import com.jm.joinmamas.matching.repository.location.AddressFromLocation;
import com.jm.joinmamas.matching.repository.location.di.LocationModule;
import com.jm.joinmamas.user.auth.AuthManager;
import com.jm.joinmamas.user.fulluserinfo.api.UserInfoService;
import com.jm.joinmamas.user.fulluserinfo.communication.FullUserInfoCommunicationBus;
import com.jm.joinmamas.user.fulluserinfo.ui.presenter.FullUserInfoPresenter;
import com.jm.joinmamas.user.fulluserinfo.ui.presenter.FullUserInfoPresenterImpl;
import com.jm.joinmamas.user.fulluserinfo.ui.viewmodel.FullUserInfoViewState;
import com.jm.joinmamas.user.fulluserinfo.ui.viewmodel.mapper.FullUserInfoMapper;
import com.jm.joinmamas.user.fulluserinfo.ui.viewmodel.mapper.FullUserInfoMapperImpl;
import com.jm.joinmamas.user.model.profile.ProfileModelGetter;
import com.jm.joinmamas.user.usercard.ui.viewmodel.mapper.InterestsMapper;

import dagger.Provides;

import javax.inject.Named;

import unnamed.PresenterProvider;
import unnamed.SharedPrefsFactory;
import unnamed.SharedPrefsViewStateStorage;

@dagger.Module(includes = LocationModule.class)
public class FullUserInfoModule {
    /**
     * The unqualified binding: anything injecting plain FullUserInfoPresenter, including
     * HasPresenter.getPresenter, receives this bus. The qualifier on the parameter keeps the
     * binding from requiring itself.
     */
    @Provides
    FullUserInfoPresenter provideCommunicationBus(@Named("presenter") FullUserInfoPresenter presenter, FullUserInfoViewState viewState) {
        return new FullUserInfoCommunicationBus(presenter, viewState);
    }

    // The real presenter, wrapped by the communication bus above
    @Provides
    @Named("presenter")
    FullUserInfoPresenter provideFullUserInfoPresenter(FullUserInfoMapper mapper, UserInfoService userInfoService, AuthManager authManager, IceBreakerFormatter iceBreakerFormatter, InterestsMapper interestsMapper, ProfileModelGetter profileModelGetter, AddressFromLocation addressFromLocation) {
        return new FullUserInfoPresenterImpl(mapper, userInfoService, authManager, iceBreakerFormatter, interestsMapper, profileModelGetter, addressFromLocation);
    }

    @Provides
    FullUserInfoMapper provideFullUserInfoMapper() {
        return new FullUserInfoMapperImpl();
    }

    /**
     * The name passed to SharedPrefsFactory.create is fixed, so every component built from this
     * module uses the same named storage.
     */
    @Provides
    PresenterProvider provideViewStateStorage(Context context) {
        return new SharedPrefsViewStateStorage(SharedPrefsFactory.create(context, "FullUserInfo"));
    }

    /**
     * Takes the storage by its PresenterProvider type, which ties the view state to the
     * SharedPrefsViewStateStorage bound above.
     */
    @Provides
    FullUserInfoViewState provideFullUserInfoViewState(PresenterProvider storage) {
        return new FullUserInfoViewState(storage);
    }
}
