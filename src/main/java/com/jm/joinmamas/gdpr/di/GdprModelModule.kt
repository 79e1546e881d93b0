/*
 * A Dagger module that builds GdprManager from six injected dependencies, so callers never
 * construct it by hand. With the @Singleton scope, a component annotated the same way keeps one
 * shared instance.
 */
package com.jm.joinmamas.gdpr.di

import android.content.Context

import com.jm.joinmamas.gdpr.model.GdprManager
import com.jm.joinmamas.session.SessionManager
import com.jm.joinmamas.storage.storage.StorageService
import com.jm.joinmamas.user.auth.AuthManager
import com.jm.joinmamas.user.profile.api.ProfileService
import com.jm.joinmamas.user.profile.logic.ProfileEditor

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class GdprModelModule {

    /**
     * Every parameter must have a binding elsewhere in the graph, or Dagger fails at build time.
     */
    @Provides
    @Singleton
    fun provideGdprManager(
        context: Context,
        storageService: StorageService,
        profileService: ProfileService,
        authManager: AuthManager,
        sessionManager: SessionManager,
        profileEditor: ProfileEditor,
    ): GdprManager {
        // Named arguments keep each dependency matched to its parameter even if GdprManager's
        // constructor order changes.
        return GdprManager(
            context = context,
            storageService = storageService,
            profileService = profileService,
            authManager = authManager,
            sessionManager = sessionManager,
            profileEditor = profileEditor,
        )
    }


}
