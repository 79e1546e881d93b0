/*
 * Provides EventsPresenter by calling the module's providePresenter with six dependencies, each
 * resolved from its own provider on every get(). Two of them share the type GetLocation, so only
 * parameter position tells them apart. In both the constructor and create(),
 * currentLocationProvider is the fourth argument and profileLocationProvider the fifth. get()
 * passes them to providePresenter in that same order, after the context and current location
 * manager. The factory caches nothing; a single shared presenter comes only from a caller wrapping
 * it, as DaggerEventsComponent does with DoubleCheck.
 */
package com.jm.joinmamas.events.list.di;

import android.content.Context;

import com.jm.joinmamas.events.domain.EventsManager;
import com.jm.joinmamas.events.list.ui.presenter.EventsPresenter;
import com.jm.joinmamas.matching.repository.location.AddressFromLocation;
import com.jm.joinmamas.matching.ui.interactor.GetLocation;
import com.jm.joinmamas.user.location.CurrentLocationManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventsModule_ProvideEventsPresenter$app_prodReleaseFactory implements Factory<EventsPresenter> {
  private final EventsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CurrentLocationManager> currentLocationManagerProvider;

  /**
   * Same type as profileLocationProvider, so a swapped pair of arguments still compiles and only
   * its position matters.
   */
  private final Provider<GetLocation> currentLocationProvider;

  private final Provider<GetLocation> profileLocationProvider;

  private final Provider<AddressFromLocation> addressFromLocationProvider;

  private final Provider<EventsManager> eventsManagerProvider;

  public EventsModule_ProvideEventsPresenter$app_prodReleaseFactory(
      EventsModule module,
      Provider<Context> contextProvider,
      Provider<CurrentLocationManager> currentLocationManagerProvider,
      Provider<GetLocation> currentLocationProvider,
      Provider<GetLocation> profileLocationProvider,
      Provider<AddressFromLocation> addressFromLocationProvider,
      Provider<EventsManager> eventsManagerProvider) {  
    // Each assert runs only with assertions enabled; otherwise a null provider fails at the first
    // get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert currentLocationManagerProvider != null;
    this.currentLocationManagerProvider = currentLocationManagerProvider;
    assert currentLocationProvider != null;
    this.currentLocationProvider = currentLocationProvider;
    assert profileLocationProvider != null;
    this.profileLocationProvider = profileLocationProvider;
    assert addressFromLocationProvider != null;
    this.addressFromLocationProvider = addressFromLocationProvider;
    assert eventsManagerProvider != null;
    this.eventsManagerProvider = eventsManagerProvider;
  }

  /**
   * Resolves the providers in the order of the arguments, so every get() may rebuild whole
   * unscoped chains such as geocoding and location lookup. A null presenter throws
   * NullPointerException with the message shown.
   */
  @Override
  public EventsPresenter get() {  
    return Preconditions.checkNotNull(
        module.providePresenter(
            contextProvider.get(),
            currentLocationManagerProvider.get(),
            currentLocationProvider.get(),
            profileLocationProvider.get(),
            addressFromLocationProvider.get(),
            eventsManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Parameter order must match the constructor, since the two GetLocation providers are told apart
   * only by position.
   */
  public static Factory<EventsPresenter> create(
      EventsModule module,
      Provider<Context> contextProvider,
      Provider<CurrentLocationManager> currentLocationManagerProvider,
      Provider<GetLocation> currentLocationProvider,
      Provider<GetLocation> profileLocationProvider,
      Provider<AddressFromLocation> addressFromLocationProvider,
      Provider<EventsManager> eventsManagerProvider) {  
    return new EventsModule_ProvideEventsPresenter$app_prodReleaseFactory(
        module,
        contextProvider,
        currentLocationManagerProvider,
        currentLocationProvider,
        profileLocationProvider,
        addressFromLocationProvider,
        eventsManagerProvider);
  }
}
