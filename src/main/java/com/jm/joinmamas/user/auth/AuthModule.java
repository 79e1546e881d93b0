/*
 * Dagger module that wires the login classes: a LogoutFactory, an AuthManagerImpl, and a Storage
 * that backs the TokenStorage the manager reads and writes. Each binding is @Singleton, so a
 * component shares one instance of each.
 */
package com.jm.joinmamas.user.auth;

import android.content.Context;

import com.jm.joinmamas.api.TokenStorage;
import com.jm.joinmamas.base.manager.log.LogManager;
import com.jm.joinmamas.storage.ObscuredStorage;
import com.jm.joinmamas.storage.Storage;
import com.jm.joinmamas.user.auth.api.AuthService;
import com.jm.joinmamas.user.model.profile.ProfileManager;
import com.jm.joinmamas.user.profile.logic.ProfileEditor;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AuthModule {

    @Singleton @Provides
    LogoutFactory provideLogoutFactory(Context context) {
        return new LogoutFactory(context);
    }

    @Singleton @Provides
    AuthManager provideAuthManager(AuthService authService, LogoutFactory logoutFactory,
                                   TokenStorage tokenStorage, ProfileManager profileManager,
                                   ProfileEditor profileEditor, LogManager logManager) {
        // AuthManagerImpl takes tokenStorage before logoutFactory, the reverse of this method's
        // parameter order.
        return new AuthManagerImpl(authService, tokenStorage, logoutFactory,
                profileManager, profileEditor, logManager);
    }

    @Singleton @Provides
    Storage provideStorage(Context context) {
        // This ObscuredStorage, built with a fixed name string, is the only Storage this module
        // binds, and TokenStorage is built over it.
        return new ObscuredStorage(context, "acc");
    }

    @Singleton @Provides
    TokenStorage provideTokenProvider(Storage storage) {
        return new TokenStorage(storage);
    }

}
