/*
 * Builds the object graph for the intro location screen. A builder collects the app component and
 * two modules, and `initialize` chains providers so that asking for the presenter pulls in
 * location lookup, a mapper, geocoding, profile editing and stored view state. Context, log
 * manager and profile editor are read from the app component on each request, and the location
 * pieces come from the location module's factories. The mapper, inner presenter, view-state
 * storage, view state and outer presenter are each memoized with `DoubleCheck`, so one component
 * instance hands out the same presenter every time.
 */
package com.jm.joinmamas.intro.introlocation.di;

import android.content.Context;
import android.location.Geocoder;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.base.manager.log.LogManager;
import com.jm.joinmamas.intro.introlocation.ui.presenter.IntroLocationPresenter;
import com.jm.joinmamas.intro.introlocation.ui.viewmodel.IntroLocationViewState;
import com.jm.joinmamas.intro.introlocation.ui.viewmodel.mapper.IntroLocationMapper;
import com.jm.joinmamas.matching.repository.location.AddressFromLocation;
import com.jm.joinmamas.matching.repository.location.LocationProvider;
import com.jm.joinmamas.matching.repository.location.LocationSettings;
import com.jm.joinmamas.matching.repository.location.di.LocationModule;
import com.jm.joinmamas.matching.repository.location.di.LocationModule_GetAddressFromLocationFactory;
import com.jm.joinmamas.matching.repository.location.di.LocationModule_GetGeocoderFactory;
import com.jm.joinmamas.matching.repository.location.di.LocationModule_ProvideDefaultLocationSettingsFactory;
import com.jm.joinmamas.matching.repository.location.di.LocationModule_ProvideInteractorGetCurrentLocationFactory;
import com.jm.joinmamas.matching.repository.location.di.LocationModule_ProvideLastKnownLocationObservableFactory;
import com.jm.joinmamas.matching.ui.interactor.GetLocation;
import com.jm.joinmamas.user.profile.logic.ProfileEditor;

import javax.inject.Provider;

import unnamed.PresenterProvider;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DaggerIntroLocationComponent implements IntroLocationComponent {
  private Provider<Context> contextProvider;

  private Provider<LocationSettings> locationSettingsProvider;

  private Provider<LogManager> logManagerProvider;

  private Provider<LocationProvider> locationProviderProvider;

  private Provider<GetLocation> getLocationProvider;

  private Provider<IntroLocationMapper> mapperProvider;

  private Provider<Geocoder> getGeocoderProvider;

  private Provider<AddressFromLocation> getAddressFromLocationProvider;

  private Provider<ProfileEditor> profileEditorProvider;

  private Provider<IntroLocationPresenter> providePresenterProvider;

  private Provider<PresenterProvider> provideViewStateStorageProvider;

  private Provider<IntroLocationViewState> provideIntroLocationViewStateProvider;

  /**
   * Holds the outer presenter that callers receive. It is distinct from
   * `providePresenterProvider`, which holds the inner presenter this one wraps.
   */
  private Provider<IntroLocationPresenter> provideCommunicationBusProvider;

  private DaggerIntroLocationComponent(Builder builder) {
    // The assertion runs only when assertions are enabled, and `build()` always passes `this`.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is built from providers assigned above it, so assignment order matters. Moving a
   * line above one of its inputs would hand its factory a null field, which fails only later, on
   * `get()`.
   */
  private void initialize(final Builder builder) {
    this.contextProvider =
        new Factory<Context>() {
          // The app component is captured once, when this factory is created. Each `get()` then
          // asks it again for the context and throws `NullPointerException` if it returns null.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.locationSettingsProvider =
        LocationModule_ProvideDefaultLocationSettingsFactory.create(builder.locationModule);

    this.logManagerProvider =
        new Factory<LogManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public LogManager get() {
            return Preconditions.checkNotNull(
                appComponent.getLogManager(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // This depends on context, settings and log manager. It is not wrapped in `DoubleCheck` here,
    // so its caching is whatever the module factory does.
    this.locationProviderProvider =
        LocationModule_ProvideLastKnownLocationObservableFactory.create(
            builder.locationModule,
            contextProvider,
            locationSettingsProvider,
            logManagerProvider);

    this.getLocationProvider =
        LocationModule_ProvideInteractorGetCurrentLocationFactory.create(
            builder.locationModule, locationProviderProvider);

    // `DoubleCheck` calls the factory on the first `get()` and returns that same mapper
    // afterwards.
    this.mapperProvider =
        DoubleCheck.provider(
            IntroLocationModule_ProvideIntroLocationMapperFactory.create(
                builder.introLocationModule));

    this.getGeocoderProvider =
        LocationModule_GetGeocoderFactory.create(builder.locationModule, contextProvider);

    this.getAddressFromLocationProvider =
        LocationModule_GetAddressFromLocationFactory.create(
            builder.locationModule, getGeocoderProvider);

    this.profileEditorProvider =
        new Factory<ProfileEditor>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ProfileEditor get() {
            return Preconditions.checkNotNull(
                appComponent.getProfileEditor(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // This is the `@Named("presenter")` inner presenter, memoized. Its dependencies are resolved
    // once, on its first `get()`.
    this.providePresenterProvider =
        DoubleCheck.provider(
            IntroLocationModule_ProvideIntroLocationPresenterFactory.create(
                builder.introLocationModule,
                getLocationProvider,
                mapperProvider,
                getAddressFromLocationProvider,
                profileEditorProvider));

    // The view-state storage is made from the context and memoized, so the view state below always
    // sees one storage object.
    this.provideViewStateStorageProvider =
        DoubleCheck.provider(
            IntroLocationModule_ProvideViewStateStorageFactory.create(
                builder.introLocationModule, contextProvider));

    this.provideIntroLocationViewStateProvider =
        DoubleCheck.provider(
            IntroLocationModule_ProvideIntroLocationViewStateFactory.create(
                builder.introLocationModule, provideViewStateStorageProvider));

    // The outer presenter combines the memoized inner presenter and view state. Since every link
    // is memoized, repeated `getPresenter()` calls return one instance.
    this.provideCommunicationBusProvider =
        DoubleCheck.provider(
            IntroLocationModule_ProvideCommunicationBusFactory.create(
                builder.introLocationModule,
                providePresenterProvider,
                provideIntroLocationViewStateProvider));
  }

  @Override
  public IntroLocationPresenter getPresenter() {
    // Returns the wrapping presenter, not the inner `@Named("presenter")` one.
    return provideCommunicationBusProvider.get();
  }

  public static final class Builder {
    private LocationModule locationModule;

    private IntroLocationModule introLocationModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The builder has no setters for the two modules, so they are always created here with their
     * no-arg constructors. A missing app component throws `IllegalStateException` naming the
     * class.
     */
    public IntroLocationComponent build() {
      if (locationModule == null) {
        this.locationModule = new LocationModule();
      }
      if (introLocationModule == null) {
        this.introLocationModule = new IntroLocationModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerIntroLocationComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // Null is rejected at once here rather than at `build()`.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
