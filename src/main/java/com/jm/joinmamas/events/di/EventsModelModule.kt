/*
 * Provides one EventsManager per component, built from the EventsService, Android Context and
 * StorageService that the component supplies.
 */
package com.jm.joinmamas.events.di

import android.content.Context
import com.jm.joinmamas.events.api.EventsService
import com.jm.joinmamas.events.domain.EventsManager
import com.jm.joinmamas.storage.storage.StorageService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class EventsModelModule {

    @Singleton
    @Provides
    fun provideEventsManager(context: Context, storageService: StorageService, eventsService: EventsService): EventsManager {
        // The order differs from the parameters because the manager's constructor takes the
        // service first.
        return EventsManager(eventsService, context, storageService)
    }

}
