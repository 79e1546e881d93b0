/*
 * Supplies the home screen's presenter chain: a raw presenter tagged "presenter", view-state
 * storage named "Home", the view state built on that storage, and a bus that wraps the presenter
 * and the view state.
 */
package com.jm.joinmamas.home.di;

import android.content.Context;

import com.jm.joinmamas.home.communication.HomeCommunicationBus;
import com.jm.joinmamas.home.model.HomeManager;
import com.jm.joinmamas.home.ui.presenter.HomePresenter;
import com.jm.joinmamas.home.ui.presenter.HomePresenterImpl;
import com.jm.joinmamas.home.ui.viewmodel.HomeViewState;
import com.jm.joinmamas.matching.ui.interactor.GetLocation;
import com.jm.joinmamas.user.location.CurrentLocationManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import unnamed.PresenterProvider;
import unnamed.SharedPrefsFactory;
import unnamed.SharedPrefsViewStateStorage;

@Module
public class HomeModule  {

    @Provides
    HomePresenter provideCommunicationBus(@Named("presenter") HomePresenter presenter, HomeViewState viewState) {
        return new HomeCommunicationBus(presenter, viewState);
    }

    @Provides
    @Named("presenter")
    HomePresenter providePresenter(HomeManager homeManager, @Named("current") GetLocation getLocation, CurrentLocationManager currentLocationManager) {
        return new HomePresenterImpl(homeManager, getLocation, currentLocationManager);
    }

    @Provides
    PresenterProvider provideViewStateStorage(Context context) {
        // Storage is created from the context under the fixed name "Home".
        return new SharedPrefsViewStateStorage(SharedPrefsFactory.create(context, "Home"));
    }

    @Provides
    HomeViewState provideHomeViewState(PresenterProvider viewStateStorage) {
        return new HomeViewState(viewStateStorage);
    }

}
