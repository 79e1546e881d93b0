/*
 * Supplies the place selector bindings. The qualifiers "presenter" and "address" keep the raw
 * presenter and the address helper apart from the unqualified PlaceSelectorPresenter. That
 * unqualified binding is a PlaceSelectorCommunicationBus that wraps the raw presenter together
 * with a view state backed by SharedPrefs-based storage, so any plain request for
 * PlaceSelectorPresenter receives the bus.
 */
package com.jm.joinmamas.placeselector.di;

import android.content.Context;
import android.location.Geocoder;

import com.jm.joinmamas.matching.repository.location.AddressFromLocation;
import com.jm.joinmamas.matching.ui.interactor.GetLocation;
import com.jm.joinmamas.placeselector.communication.PlaceSelectorCommunicationBus;
import com.jm.joinmamas.placeselector.ui.presenter.PlaceSelectorPresenter;
import com.jm.joinmamas.placeselector.ui.presenter.PlaceSelectorPresenterImpl;
import com.jm.joinmamas.placeselector.ui.viewmodel.PlaceSelectorViewState;
import com.jm.joinmamas.user.location.CurrentLocationManager;
import com.jm.joinmamas.user.model.profile.ProfileManager;

import dagger.Provides;

import javax.inject.Named;

import unnamed.SharedPrefsViewStateStorage;
import unnamed.PresenterProvider;
import unnamed.SharedPrefsFactory;

@dagger.Module
public class PlaceSelectorModule {
    /**
     * The parameter must stay qualified with "presenter". An unqualified PlaceSelectorPresenter
     * here would ask this method for its own result.
     */
    @Provides
    PlaceSelectorPresenter providePlaceSelectorPresenterBus(@Named("presenter") PlaceSelectorPresenter presenter,
                                                            PlaceSelectorViewState state) {
        return new PlaceSelectorCommunicationBus(presenter, state);
    }

    @Provides
    @Named("address")
    AddressFromLocation provideAddressFromLocation(Geocoder geocoder) {
        return new AddressFromLocation(geocoder);
    }

    /**
     * The two GetLocation parameters have the same type and are told apart only by their "current"
     * and "currentOrDefault" names.
     */
    @Provides
    @Named("presenter")
    PlaceSelectorPresenter providePlaceSelectorPresenter(
            @Named("current") GetLocation currentLocation,
            @Named("currentOrDefault") GetLocation currentOrDefault,
            @Named("address") AddressFromLocation addressFromLocation,
            ProfileManager profileManager,
            CurrentLocationManager currentLocationManager) {
        return new PlaceSelectorPresenterImpl(currentLocation, currentOrDefault, addressFromLocation, profileManager, currentLocationManager);
    }

    @Provides
    PresenterProvider provideViewStateStorage(Context context) {
        // Each call builds a new storage over the "PlaceSelector" name. Reuse comes only from the
        // DoubleCheck wrapper in the component.
        return new SharedPrefsViewStateStorage(SharedPrefsFactory.create(context, "PlaceSelector"));
    }

    @Provides
    PlaceSelectorViewState providePlaceSelectorViewState(PresenterProvider viewStateStorage) {
        return new PlaceSelectorViewState(viewStateStorage);
    }

}
