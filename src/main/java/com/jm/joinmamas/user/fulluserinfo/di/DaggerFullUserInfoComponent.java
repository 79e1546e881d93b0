/*
 * Builds the object graph for the full-user-info screen. The Builder collects an AppComponent and
 * module instances, and initialize wires providers in dependency order: AppComponent-backed
 * factories, the location chain (Context to Geocoder to AddressFromLocation), the presenter, view
 * state storage and view state, and finally the communication bus. getPresenter hands out that
 * bus, and inject gives a FullUserInfoFragment its ImageProvider. Providers wrapped in DoubleCheck
 * keep one instance per component, so repeated getPresenter calls return the same bus wrapping the
 * same presenter.
 */
package com.jm.joinmamas.user.fulluserinfo.di;

import android.content.Context;
import android.location.Geocoder;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.api.images.ImageProvider;
import com.jm.joinmamas.matching.model.IceBreakerFormatter;
import com.jm.joinmamas.matching.repository.location.AddressFromLocation;
import com.jm.joinmamas.matching.repository.location.di.LocationModule;
import com.jm.joinmamas.matching.repository.location.di.LocationModule_GetAddressFromLocationFactory;
import com.jm.joinmamas.matching.repository.location.di.LocationModule_GetGeocoderFactory;
import com.jm.joinmamas.user.auth.AuthManager;
import com.jm.joinmamas.user.fulluserinfo.api.UserInfoService;
import com.jm.joinmamas.user.fulluserinfo.ui.presenter.FullUserInfoPresenter;
import com.jm.joinmamas.user.fulluserinfo.ui.view.FullUserInfoFragment;
import com.jm.joinmamas.user.fulluserinfo.ui.view.FullUserInfoFragment_MembersInjector;
import com.jm.joinmamas.user.fulluserinfo.ui.viewmodel.FullUserInfoViewState;
import com.jm.joinmamas.user.fulluserinfo.ui.viewmodel.mapper.FullUserInfoMapper;
import com.jm.joinmamas.user.model.profile.ProfileModelGetter;
import com.jm.joinmamas.user.usercard.ui.viewmodel.mapper.InterestsMapper;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import unnamed.PresenterProvider;

public final class DaggerFullUserInfoComponent implements FullUserInfoComponent {
  /**
   * Memoized with DoubleCheck in initialize, so the presenter receives one FullUserInfoMapperImpl
   * per component.
   */
  private Provider<FullUserInfoMapper> fullUserInfoMapperProvider;

  /**
   * This and the next four providers ask AppComponent again on every get() with no caching here;
   * any sharing depends on what AppComponent returns.
   */
  private Provider<UserInfoService> userInfoServiceProvider;

  private Provider<AuthManager> authManagerProvider;

  private Provider<IceBreakerFormatter> iceBreakerFormatterProvider;

  private Provider<InterestsMapper> interestsMapperProvider;

  private Provider<ProfileModelGetter> profileModelGetterProvider;

  /**
   * Feeds two chains: LocationModule's Geocoder and the view state storage.
   */
  private Provider<Context> contextProvider;

  /**
   * Not memoized, but its only consumer is addressFromLocationProvider, which is read only when
   * the memoized presenter is first built.
   */
  private Provider<Geocoder> geocoderProvider;

  private Provider<AddressFromLocation> addressFromLocationProvider;

  private Provider<FullUserInfoPresenter> presenterProvider;

  private Provider<PresenterProvider> viewStateStorageProvider;

  private Provider<FullUserInfoViewState> viewStateProvider;

  /**
   * Typed as FullUserInfoPresenter but holds a FullUserInfoCommunicationBus; this is what
   * getPresenter returns.
   */
  private Provider<FullUserInfoPresenter> communicationBusProvider;

  private Provider<ImageProvider> imageProviderProvider;

  /**
   * Built from imageProviderProvider alone, so the ImageProvider is the only dependency it sets on
   * the fragment.
   */
  private MembersInjector<FullUserInfoFragment> fragmentMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already filled in default
   * modules and checked appComponent.
   */
  private DaggerFullUserInfoComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each create call receives the current field values, so a provider must be
   * assigned before anything that takes it. Moving presenterProvider above
   * addressFromLocationProvider, for example, would hand it a null field.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.fullUserInfoMapperProvider =
        DoubleCheck.provider(
            FullUserInfoModule_ProvideFullUserInfoMapperFactory.create(builder.fullUserInfoModule));

    // Each anonymous Factory captures builder.appComponent at construction and asks it again on
    // every get(). Preconditions.checkNotNull turns a null from AppComponent into a
    // NullPointerException with the given message.
    this.userInfoServiceProvider =
            new Factory<UserInfoService>() {
              private final AppComponent appComponent = builder.appComponent;

              @Override
              public UserInfoService get() {
                return Preconditions.checkNotNull(
                    appComponent.getUserInfoService(),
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

    this.iceBreakerFormatterProvider =
            new Factory<IceBreakerFormatter>() {
              private final AppComponent appComponent = builder.appComponent;

              @Override
              public IceBreakerFormatter get() {
                return Preconditions.checkNotNull(
                    appComponent.getIceBreakerFormatter(),
                    "Cannot return null from a non-@Nullable component method");
              }
            };

    this.interestsMapperProvider =
            new Factory<InterestsMapper>() {
              private final AppComponent appComponent = builder.appComponent;

              @Override
              public InterestsMapper get() {
                return Preconditions.checkNotNull(
                    appComponent.getInterestsMapper(),
                    "Cannot return null from a non-@Nullable component method");
              }
            };

    this.profileModelGetterProvider =
            new Factory<ProfileModelGetter>() {
              private final AppComponent appComponent = builder.appComponent;

              @Override
              public ProfileModelGetter get() {
                return Preconditions.checkNotNull(
                    appComponent.getProfileModelGetter(),
                    "Cannot return null from a non-@Nullable component method");
              }
            };

    this.contextProvider =
        new Factory<Context>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                this.appComponent.getContext(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // builder.locationModule is never null here, because build() supplies a default
    // LocationModule.
    this.geocoderProvider =
        LocationModule_GetGeocoderFactory.create(builder.locationModule, contextProvider);

    this.addressFromLocationProvider =
        LocationModule_GetAddressFromLocationFactory.create(
            builder.locationModule, geocoderProvider);

    // Wrapped in DoubleCheck, so the first get() builds one FullUserInfoPresenterImpl, pulling
    // each of the seven dependencies once; later calls return that instance.
    this.presenterProvider =
            DoubleCheck.provider(
                    FullUserInfoModule_ProvideFullUserInfoPresenterFactory.create(
                            builder.fullUserInfoModule,
                            fullUserInfoMapperProvider,
                            userInfoServiceProvider,
                            authManagerProvider,
                            iceBreakerFormatterProvider,
                            interestsMapperProvider,
                            profileModelGetterProvider,
                            addressFromLocationProvider
                    )
            );

    // Storage and view state are both memoized, so the single FullUserInfoViewState given to the
    // bus sits on a single SharedPrefsViewStateStorage.
    this.viewStateStorageProvider =
        DoubleCheck.provider(
            FullUserInfoModule_ProvideViewStateStorageFactory.create(
                builder.fullUserInfoModule, contextProvider));

    this.viewStateProvider =
        DoubleCheck.provider(
            FullUserInfoModule_ProvideFullUserInfoViewStateFactory.create(
                builder.fullUserInfoModule, viewStateStorageProvider));

    // Must come after presenterProvider and viewStateProvider, which it receives. Its DoubleCheck
    // makes getPresenter return the same bus on every call.
    this.communicationBusProvider =
        DoubleCheck.provider(
            FullUserInfoModule_ProvideCommunicationBusFactory.create(
                builder.fullUserInfoModule, presenterProvider, viewStateProvider));

    // Used only by the fragment injector, not by the presenter graph.
    this.imageProviderProvider =
        new Factory<ImageProvider>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ImageProvider get() {
            return Preconditions.checkNotNull(
                this.appComponent.getImageProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.fragmentMembersInjector =
        FullUserInfoFragment_MembersInjector.create(this.imageProviderProvider);
  }

  /**
   * Returns the bus rather than the presenter, so callers go through FullUserInfoCommunicationBus.
   * The first call triggers construction of the whole presenter chain.
   */
  @Override
  public FullUserInfoPresenter getPresenter() {
    return communicationBusProvider.get();
  }

  @Override
  public void inject(FullUserInfoFragment fragment) {
    // The fragment must be passed here after it exists and before it needs its ImageProvider.
    fragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Only appComponent has a setter; both module fields have none, so build() supplies default
   * instances for them.
   */
  public static final class Builder {
    private FullUserInfoModule fullUserInfoModule;
    private AppComponent appComponent;
    private LocationModule locationModule;

    private Builder() {}

    public FullUserInfoComponent build() {
      // Missing modules get default constructors, but a missing AppComponent is fatal, because
      // every AppComponent-backed factory reads it.
      if (fullUserInfoModule == null) {
        this.fullUserInfoModule = new FullUserInfoModule();
      }
      if (locationModule == null) {
          this.locationModule = new LocationModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFullUserInfoComponent(this);
    }

    /**
     * checkNotNull rejects null at once, so the check in build() fires only when this setter was
     * never called.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
