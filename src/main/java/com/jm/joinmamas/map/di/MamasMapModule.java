/*
 * Binds the map screen's presenter layer. The real presenter is bound under @Named("presenter"),
 * and the unqualified MamasMapPresenter binding wraps it in a MamasMapCommunicationBus, so anyone
 * who injects a plain MamasMapPresenter gets the bus. The view state sits on SharedPrefs-backed
 * storage, and an AddressFromLocation is bound under @Named("address") from a Geocoder. None of
 * the methods is scoped; any caching comes from how the component wraps them.
 */
package com.jm.joinmamas.map.di;

import android.content.Context;
import android.location.Geocoder;

import com.jm.joinmamas.analytics.recomendation.EventLogFileManager;
import com.jm.joinmamas.mamas.model.MamasModel;
import com.jm.joinmamas.map.communication.MamasMapCommunicationBus;
import com.jm.joinmamas.map.model.MamasMapManager;
import com.jm.joinmamas.map.ui.presenter.MamasMapPresenter;
import com.jm.joinmamas.map.ui.presenter.MamasMapPresenterImpl;
import com.jm.joinmamas.map.ui.viewmodel.MamasMapViewState;
import com.jm.joinmamas.matching.repository.location.AddressFromLocation;
import com.jm.joinmamas.matching.repository.location.LocationProvider;
import com.jm.joinmamas.matching.ui.interactor.GetLocation;
import com.jm.joinmamas.user.location.CurrentLocationManager;
import com.jm.joinmamas.user.model.profile.ProfileModelGetter;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import unnamed.PresenterProvider;
import unnamed.SharedPrefsFactory;
import unnamed.SharedPrefsViewStateStorage;

@Module
public class MamasMapModule {
    @Provides
    MamasMapPresenter provideCommunicationBus(@Named("presenter") MamasMapPresenter presenter, MamasMapViewState viewState) {
        return new MamasMapCommunicationBus(presenter, viewState);
    }

    @Provides
    @Named("presenter")
    MamasMapPresenter provideMamasMapPresenter(@Named("current") GetLocation getCurrentLocation,
                                               @Named("currentOrDefault") GetLocation getCurrentLocationOrDefaultPlace,
                                               MamasMapManager mamasMapManager,
                                               MamasModel mamasModel,
                                               LocationProvider lastKnownLocationObservable,
                                               EventLogFileManager eventLogFileManager,
                                               ProfileModelGetter profileModelGetter,
                                               CurrentLocationManager currentLocationManager) {
        // The arguments are in a different order from the parameters: the LocationProvider goes
        // third, before the manager and the model, as the MamasMapPresenterImpl constructor takes
        // them.
        return new MamasMapPresenterImpl(getCurrentLocation, getCurrentLocationOrDefaultPlace, lastKnownLocationObservable, mamasMapManager, mamasModel, eventLogFileManager, profileModelGetter, currentLocationManager);
    }

    @Provides
    PresenterProvider provideViewStateStorage(Context context) {
        // The "MamasMap" name selects the preferences used for this screen's saved view state.
        return new SharedPrefsViewStateStorage(SharedPrefsFactory.create(context, "MamasMap"));
    }

    @Provides
    MamasMapViewState provideMamasMapViewState(PresenterProvider viewStateStorage) {
        // Every call builds a new view state over the given storage.
        return new MamasMapViewState(viewStateStorage);
    }

    @Provides
    @Named("address")
    AddressFromLocation addressFromLocation(Geocoder geocoder) {
        return new AddressFromLocation(geocoder);
    }

}
