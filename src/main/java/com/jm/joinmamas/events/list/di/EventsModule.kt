/*
 * Builds the events list presentation graph. The plain EventsPresenter binding wraps the named
 * EventsPresenterImpl in an EventsCommunicationBus together with an EventsViewState. That view
 * state sits on a storage that SharedPrefsViewStateStorage creates from SharedPrefsFactory under
 * the name "Events". No binding here is scoped, so each injection builds new objects.
 */
package com.jm.joinmamas.events.list.di

import android.content.Context
import com.jm.joinmamas.events.domain.EventsManager
import com.jm.joinmamas.events.list.communication.EventsCommunicationBus
import com.jm.joinmamas.events.list.ui.presenter.EventsPresenter
import com.jm.joinmamas.events.list.ui.presenter.EventsPresenterImpl
import com.jm.joinmamas.events.list.ui.viewmodel.EventsViewState
import com.jm.joinmamas.matching.repository.location.AddressFromLocation
import com.jm.joinmamas.matching.ui.interactor.GetLocation
import com.jm.joinmamas.user.location.CurrentLocationManager
import dagger.Module
import dagger.Provides
import javax.inject.Named
import unnamed.PresenterProvider
import unnamed.SharedPrefsFactory
import unnamed.SharedPrefsViewStateStorage

@Module
class EventsModule {

    /**
     * Callers asking for a plain EventsPresenter get this wrapper; the qualifier on the inner
     * parameter keeps Dagger from resolving it to this same method, which would be a cycle.
     */
    @Provides
    fun provideCommunicationPresenter(@Named("presenter") presenter: EventsPresenter, viewState: EventsViewState): EventsPresenter {
        return EventsCommunicationBus(presenter, viewState)
    }

    /**
     * The two GetLocation inputs, profile and current, differ only by their names, and each must
     * be bound by LocationModule or AppComponent.
     */
    @Provides
    @Named("presenter")
    fun providePresenter(context: Context, currentLocationManager: CurrentLocationManager, @Named("profile") profileLocation: GetLocation,
                         @Named("current") currentLocation: GetLocation, addressFromLocation: AddressFromLocation, eventsManager: EventsManager): EventsPresenter {
        return EventsPresenterImpl(context, currentLocationManager, eventsManager, profileLocation, currentLocation, addressFromLocation)
    }

    @Provides
    fun provideStorage(context: Context): PresenterProvider {
        return SharedPrefsViewStateStorage(SharedPrefsFactory.create(context, "Events"))
    }

    /**
     * Each request gets a fresh EventsViewState over a fresh storage object from provideStorage.
     */
    @Provides
    fun provideViewState(storage: PresenterProvider): EventsViewState {
        return EventsViewState(storage)
    }

}
