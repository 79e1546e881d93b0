/*
 * Builds the profile-location screen's object graph for the Dagger component and hands out one
 * presenter per component. Builder.build fills in default modules, then the constructor's
 * initialize wires a chain of providers. The three that reach into AppComponent feed the
 * interactors. Those feed the inner presenter. That presenter and a view state backed by storage
 * are then joined in the communication bus that getPresenter returns. Most links are wrapped in
 * DoubleCheck, so each component instance creates those objects at most once and shares them among
 * its dependents.
 */
package com.jm.joinmamas.user.profilelocation.di;

import android.content.Context;
import android.location.Geocoder;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.matching.repository.location.AddressFromLocation;
import com.jm.joinmamas.matching.repository.location.di.LocationModule;
import com.jm.joinmamas.matching.repository.location.di.LocationModule_GetAddressFromLocationFactory;
import com.jm.joinmamas.matching.repository.location.di.LocationModule_GetGeocoderFactory;
import com.jm.joinmamas.matching.ui.interactor.GetProfileLocation;
import com.jm.joinmamas.user.auth.AuthManager;
import com.jm.joinmamas.user.profile.logic.ProfileEditor;
import com.jm.joinmamas.user.profilelocation.interactor.GetProfileAddress;
import com.jm.joinmamas.user.profilelocation.interactor.SetProfileLocation;
import com.jm.joinmamas.user.profilelocation.ui.presenter.ProfileLocationPresenter;
import com.jm.joinmamas.user.profilelocation.ui.viewmodel.ProfileLocationViewState;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import unnamed.PresenterProvider;

public final class DaggerProfileLocationComponent implements ProfileLocationComponent {
  private Provider<ProfileEditor> profileEditorProvider;

  private Provider<AuthManager> authManagerProvider;

  private Provider<SetProfileLocation> setProfileLocationProvider;

  private Provider<Context> contextProvider;

  private Provider<GetProfileLocation> getProfileLocationProvider;

  private Provider<Geocoder> geocoderProvider;

  private Provider<AddressFromLocation> addressFromLocationProvider;

  private Provider<GetProfileAddress> getProfileAddressProvider;

  private Provider<ProfileLocationPresenter> presenterProvider;

  private Provider<PresenterProvider> viewStateStorageProvider;

  private Provider<ProfileLocationViewState> viewStateProvider;

  /**
   * Holds the unqualified presenter binding: the bus that wraps presenterProvider and
   * viewStateProvider, and the only object this component hands out.
   */
  private Provider<ProfileLocationPresenter> communicationBusProvider;

  /**
   * Only Builder.build calls this, after it has ensured that both modules and appComponent are
   * non-null.
   */
  private DaggerProfileLocationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each factory captures the provider fields as they are at the moment
   * it is created. Moving an assignment below its first use would hand a null provider to a
   * factory, and that failure would only surface later, on get().
   */
  private void initialize(final Builder builder) {

    // These bridge factories are not cached, so each get() asks appComponent again; a null answer
    // fails fast with a NullPointerException instead of leaking into a constructor.
    this.profileEditorProvider =
        new Factory<ProfileEditor>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ProfileEditor get() {
            return Preconditions.checkNotNull(
                appComponent.getProfileEditor(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.authManagerProvider =
        new Factory<AuthManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AuthManager get() {
            return Preconditions.checkNotNull(
                appComponent.getAuthManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck memoizes the first result, so every dependent in this component shares one
    // SetProfileLocation.
    this.setProfileLocationProvider =
        DoubleCheck.provider(
            ProfileLocationModule_ProvideSetProfileLocationInteractorFactory.create(
                builder.profileLocationModule, profileEditorProvider, authManagerProvider));

    this.contextProvider =
        new Factory<Context>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                appComponent.getContext(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getProfileLocationProvider =
        DoubleCheck.provider(
            ProfileLocationModule_ProvideGetProfileLocationInteractorFactory.create(
                builder.profileLocationModule, profileEditorProvider, authManagerProvider));

    // The geocoder and address factories are not memoized themselves, but their only consumer is
    // the memoized getProfileAddressProvider, so each is built at most once per component once
    // that succeeds.
    this.geocoderProvider =
        LocationModule_GetGeocoderFactory.create(builder.locationModule, contextProvider);

    this.addressFromLocationProvider =
        LocationModule_GetAddressFromLocationFactory.create(
            builder.locationModule, geocoderProvider);

    this.getProfileAddressProvider =
        DoubleCheck.provider(
            ProfileLocationModule_ProvideGetProfileAddressFactory.create(
                builder.profileLocationModule,
                contextProvider,
                getProfileLocationProvider,
                addressFromLocationProvider));

    this.presenterProvider =
        DoubleCheck.provider(
            ProfileLocationModule_ProvideProfileLocationPresenterFactory.create(
                builder.profileLocationModule,
                setProfileLocationProvider,
                getProfileAddressProvider,
                profileEditorProvider));

    this.viewStateStorageProvider =
        DoubleCheck.provider(
            ProfileLocationModule_ProvideViewStateStorageFactory.create(
                builder.profileLocationModule, contextProvider));

    this.viewStateProvider =
        DoubleCheck.provider(
            ProfileLocationModule_ProvideProfileLocationViewStateFactory.create(
                builder.profileLocationModule, viewStateStorageProvider));

    // The first get() here triggers the whole chain: presenter, interactors, storage and view
    // state. Later calls return the same bus.
    this.communicationBusProvider =
        DoubleCheck.provider(
            ProfileLocationModule_ProvideCommunicationBusFactory.create(
                builder.profileLocationModule, presenterProvider, viewStateProvider));
  }

  /**
   * Each call returns the same cached bus instance for this component.
   */
  @Override
  public ProfileLocationPresenter getPresenter() {
    return communicationBusProvider.get();
  }

  public static final class Builder {
    private ProfileLocationModule profileLocationModule;

    private LocationModule locationModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Missing modules get fresh instances, since this builder has no setters for them. A missing
     * AppComponent cannot be defaulted, so it throws an IllegalStateException naming that class.
     */
    public ProfileLocationComponent build() {
      if (profileLocationModule == null) {
        this.profileLocationModule = new ProfileLocationModule();
      }
      if (locationModule == null) {
        this.locationModule = new LocationModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerProfileLocationComponent(this);
    }

    /**
     * Rejects null immediately with a NullPointerException; calling it again replaces the earlier
     * value.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
