/*
 * Builds a MamasMapPresenter by taking one instance from each of eight providers and passing them
 * in a fixed order to the module's provideMamasMapPresenter method. The constructor only stores
 * the module and the providers, so no dependency is resolved until get() runs. Every get() call
 * asks all eight providers again and calls the module again, so whether two presenters share their
 * collaborators depends entirely on those providers. If the module returns null, get() throws
 * instead of handing null to the graph.
 */
package com.jm.joinmamas.map.di;

import com.jm.joinmamas.analytics.recomendation.EventLogFileManager;
import com.jm.joinmamas.mamas.model.MamasModel;
import com.jm.joinmamas.map.model.MamasMapManager;
import com.jm.joinmamas.map.ui.presenter.MamasMapPresenter;
import com.jm.joinmamas.matching.repository.location.LocationProvider;
import com.jm.joinmamas.matching.ui.interactor.GetLocation;
import com.jm.joinmamas.user.location.CurrentLocationManager;
import com.jm.joinmamas.user.model.profile.ProfileModelGetter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MamasMapModule_ProvideMamasMapPresenterFactory
    implements Factory<MamasMapPresenter> {
  private final MamasMapModule module;

  /**
   * Both GetLocation providers have the same type, so only their position tells them apart;
   * swapping them in the constructor, in create or in get() still compiles but hands the presenter
   * the wrong interactor.
   */
  private final Provider<GetLocation> getLocationProvider;

  private final Provider<GetLocation> getLastLocationProvider;

  private final Provider<MamasMapManager> mamasMapManagerProvider;

  private final Provider<MamasModel> mamasModelProvider;

  private final Provider<LocationProvider> locationProvider;

  private final Provider<EventLogFileManager> eventLogFileManagerProvider;

  private final Provider<ProfileModelGetter> profileModelGetterProvider;

  private final Provider<CurrentLocationManager> currentLocationManagerProvider;

  public MamasMapModule_ProvideMamasMapPresenterFactory(
      MamasMapModule module,
      Provider<GetLocation> getLocationProvider,
      Provider<GetLocation> getLastLocationProvider,
      Provider<MamasMapManager> mamasMapManagerProvider,
      Provider<MamasModel> mamasModelProvider,
      Provider<LocationProvider> locationProvider,
      Provider<EventLogFileManager> eventLogFileManagerProvider,
      Provider<ProfileModelGetter> profileModelGetterProvider,
      Provider<CurrentLocationManager> currentLocationManagerProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored as it is, and the failure surfaces later as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert getLocationProvider != null;
    this.getLocationProvider = getLocationProvider;
    assert getLastLocationProvider != null;
    this.getLastLocationProvider = getLastLocationProvider;
    assert mamasMapManagerProvider != null;
    this.mamasMapManagerProvider = mamasMapManagerProvider;
    assert mamasModelProvider != null;
    this.mamasModelProvider = mamasModelProvider;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
    assert eventLogFileManagerProvider != null;
    this.eventLogFileManagerProvider = eventLogFileManagerProvider;
    assert profileModelGetterProvider != null;
    this.profileModelGetterProvider = profileModelGetterProvider;
    assert currentLocationManagerProvider != null;
    this.currentLocationManagerProvider = currentLocationManagerProvider;
  }

  @Override
  public MamasMapPresenter get() {
    // Java evaluates arguments left to right, so the providers are queried in declaration order
    // and their results are matched to the module method by position. checkNotNull throws a
    // NullPointerException carrying this message when the module returns null.
    return Preconditions.checkNotNull(
        module.provideMamasMapPresenter(
            getLocationProvider.get(),
            getLastLocationProvider.get(),
            mamasMapManagerProvider.get(),
            mamasModelProvider.get(),
            locationProvider.get(),
            eventLogFileManagerProvider.get(),
            profileModelGetterProvider.get(),
            currentLocationManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Gives the same object as the constructor but typed as the Factory interface. The argument
   * order must match the constructor, because both GetLocation parameters share a type.
   */
  public static Factory<MamasMapPresenter> create(
      MamasMapModule module,
      Provider<GetLocation> getLocationProvider,
      Provider<GetLocation> getLastLocationProvider,
      Provider<MamasMapManager> mamasMapManagerProvider,
      Provider<MamasModel> mamasModelProvider,
      Provider<LocationProvider> locationProvider,
      Provider<EventLogFileManager> eventLogFileManagerProvider,
      Provider<ProfileModelGetter> profileModelGetterProvider,
      Provider<CurrentLocationManager> currentLocationManagerProvider) {
    return new MamasMapModule_ProvideMamasMapPresenterFactory(
        module,
        getLocationProvider,
        getLastLocationProvider,
        mamasMapManagerProvider,
        mamasModelProvider,
        locationProvider,
        eventLogFileManagerProvider,
        profileModelGetterProvider,
        currentLocationManagerProvider);
  }
}
