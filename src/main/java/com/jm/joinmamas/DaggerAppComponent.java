/*
 * Builds and holds the app-wide object graph for the Dagger library: one Provider per dependency,
 * wired in dependency order by initialize from the modules that the Builder collects. Most
 * providers wrap a module factory in DoubleCheck, so the first get() builds the object and each
 * later get() returns that same object, giving one instance per component; a few are bare
 * factories. The public getters only call get() on a field, so asking for a high-level manager
 * lazily builds its whole chain of network, storage and profile objects on first use. JmApp and
 * JmFirebaseMessagingService are filled by member injectors built from the same providers. A
 * component is made through builder(), with appModule set, then build().
 */
package com.jm.joinmamas;

import android.app.Application;
import android.content.Context;
import android.location.Geocoder;

import com.jm.joinmamas.analytics.recomendation.EventLogEndpoint;
import com.jm.joinmamas.analytics.recomendation.EventLogFileManager;
import com.jm.joinmamas.analytics.recomendation.EventLogModule;
import com.jm.joinmamas.analytics.recomendation.EventLogModule_ProvideEventLogEndpointFactory;
import com.jm.joinmamas.analytics.recomendation.EventLogModule_ProvideEventLogFileManagerFactory;
import com.jm.joinmamas.analytics.recomendation.EventLogModule_ProvideEventLogServiceFactory;
import com.jm.joinmamas.analytics.recomendation.EventLogModule_ProvideEventLogUploaderFactory;
import com.jm.joinmamas.analytics.recomendation.EventLogService;
import com.jm.joinmamas.analytics.recomendation.EventLogUploader;
import com.jm.joinmamas.api.BaseNetworkModule;
import com.jm.joinmamas.api.BaseNetworkModule_ProvideAuthInterceptorFactory;
import com.jm.joinmamas.api.BaseNetworkModule_ProvideGsonFactory;
import com.jm.joinmamas.api.BaseNetworkModule_ProvideHttpClientFactory;
import com.jm.joinmamas.api.BaseNetworkModule_ProvideHttpUrlFactory;
import com.jm.joinmamas.api.BaseNetworkModule_ProvideNonLoggingHttpClientFactory;
import com.jm.joinmamas.api.BaseNetworkModule_ProvideVersionInterceptorFactory;
import com.jm.joinmamas.api.BaseNetworkModule_ProvideVersionManagerFactory;
import com.jm.joinmamas.api.TokenStorage;
import com.jm.joinmamas.api.images.ImageModule;
import com.jm.joinmamas.api.images.ImageModule_ProvideImageProviderFactory;
import com.jm.joinmamas.api.images.ImageModule_ProvidePicassoFactory;
import com.jm.joinmamas.api.images.ImageProvider;
import com.jm.joinmamas.api.location.DefaultLocationModule;
import com.jm.joinmamas.api.location.DefaultLocationModule_ProvideDefaultLocationProviderFactory;
import com.jm.joinmamas.api.location.DefaultLocationProvider;
import com.jm.joinmamas.auth.logout.LogoutInteractor;
import com.jm.joinmamas.auth.vkontakte.di.VkAuthModule;
import com.jm.joinmamas.auth.vkontakte.di.VkAuthModule_ProvideManagerFactory;
import com.jm.joinmamas.auth.vkontakte.model.VkManager;
import com.jm.joinmamas.base.manager.connection.ConnectionChangeNotifier;
import com.jm.joinmamas.base.manager.log.LogManager;
import com.jm.joinmamas.base.version.VersionManager;
import com.jm.joinmamas.chat.di.ChatModelModule;
import com.jm.joinmamas.chat.di.ChatModelModule_ProvideChatEndpointFactory;
import com.jm.joinmamas.chat.di.ChatModelModule_ProvideChatManagerFactory;
import com.jm.joinmamas.chat.di.ChatModelModule_ProvideChatServiceFactory;
import com.jm.joinmamas.chat.model.ChatEndpoint;
import com.jm.joinmamas.chat.model.ChatManager;
import com.jm.joinmamas.chat.model.ChatService;
import com.jm.joinmamas.device.DeviceEndpoint;
import com.jm.joinmamas.device.DeviceEndpointModule;
import com.jm.joinmamas.device.DeviceEndpointModule_ProvideDeviceEndpointFactory;
import com.jm.joinmamas.device.DeviceEndpointModule_ProvideDeviceManagerFactory;
import com.jm.joinmamas.device.DeviceManager;
import com.jm.joinmamas.events.api.EventsEndpoint;
import com.jm.joinmamas.events.api.EventsService;
import com.jm.joinmamas.events.di.EventsApiModule;
import com.jm.joinmamas.events.di.EventsApiModule_EndpointFactory;
import com.jm.joinmamas.events.di.EventsApiModule_ServiceFactory;
import com.jm.joinmamas.events.di.EventsModelModule;
import com.jm.joinmamas.events.di.EventsModelModule_ProvideEventsManager$app_prodReleaseFactory;
import com.jm.joinmamas.events.domain.EventsManager;
import com.jm.joinmamas.filter.di.FilterBaseModule;
import com.jm.joinmamas.filter.di.FilterBaseModule_ProvideFilterManagerFactory;
import com.jm.joinmamas.filter.model.FilterManager;
import com.jm.joinmamas.firebase.JmFirebaseMessagingService;
import com.jm.joinmamas.firebase.JmFirebaseMessagingService_MembersInjector;
import com.jm.joinmamas.firebase.PushTokenManager;
import com.jm.joinmamas.firebase.PushTokenManager_Factory;
import com.jm.joinmamas.gdpr.di.GdprModelModule;
import com.jm.joinmamas.gdpr.di.GdprModelModule_ProvideGdprManager$app_prodReleaseFactory;
import com.jm.joinmamas.gdpr.model.GdprManager;
import com.jm.joinmamas.home.api.HomeEndpoint;
import com.jm.joinmamas.home.api.HomeModelModule;
import com.jm.joinmamas.home.api.HomeModelModule_ProvideHomeEndpointFactory;
import com.jm.joinmamas.home.api.HomeModelModule_ProvideHomeManagerFactory;
import com.jm.joinmamas.home.api.HomeModelModule_ProvideHomeMapperFactory;
import com.jm.joinmamas.home.api.HomeModelModule_ProvideHomeServiceFactory;
import com.jm.joinmamas.home.api.HomeModelModule_ProvideMatchingMapperFactory;
import com.jm.joinmamas.home.api.HomeService;
import com.jm.joinmamas.home.model.HomeManager;
import com.jm.joinmamas.home.ui.viewmodel.mapper.HomeMapper;
import com.jm.joinmamas.intro.di.IntroModelModule;
import com.jm.joinmamas.intro.di.IntroModelModule_ProvideIntroManagerFactory;
import com.jm.joinmamas.intro.model.IntroManager;
import com.jm.joinmamas.mamas.model.MamasModel;
import com.jm.joinmamas.mamas.model.MamasModelModule;
import com.jm.joinmamas.mamas.model.MamasModelModule_ProvideMamasModelFactory;
import com.jm.joinmamas.map.api.MamasMapEndpoint;
import com.jm.joinmamas.map.api.MamasMapModelModule;
import com.jm.joinmamas.map.api.MamasMapModelModule_ProvideMamasMapEndpointFactory;
import com.jm.joinmamas.map.api.MamasMapModelModule_ProvideMamasMapManagerFactory;
import com.jm.joinmamas.map.api.MamasMapModelModule_ProvideMamasMapMapperFactory;
import com.jm.joinmamas.map.api.MamasMapModelModule_ProvideMamasMapServiceFactory;
import com.jm.joinmamas.map.api.MamasMapService;
import com.jm.joinmamas.map.model.MamasMapManager;
import com.jm.joinmamas.map.ui.viewmodel.mapper.MamasMapMapper;
import com.jm.joinmamas.matching.api.MatchingEndpoint;
import com.jm.joinmamas.matching.api.MatchingModelModule;
import com.jm.joinmamas.matching.api.MatchingModelModule_ProvideMatchingEndpointFactory;
import com.jm.joinmamas.matching.api.MatchingModelModule_ProvideMatchingManagerFactory;
import com.jm.joinmamas.matching.api.MatchingModelModule_ProvideMatchingServiceFactory;
import com.jm.joinmamas.matching.api.MatchingService;
import com.jm.joinmamas.matching.model.IceBreakerFormatter;
import com.jm.joinmamas.matching.model.MatchingManager;
import com.jm.joinmamas.matching.repository.location.AddressFromLocation;
import com.jm.joinmamas.matching.repository.location.LocationProvider;
import com.jm.joinmamas.matching.repository.location.LocationSettings;
import com.jm.joinmamas.matching.repository.location.di.LocationModule;
import com.jm.joinmamas.matching.repository.location.di.LocationModule_GetAddressFromLocationFactory;
import com.jm.joinmamas.matching.repository.location.di.LocationModule_GetGeocoderFactory;
import com.jm.joinmamas.matching.repository.location.di.LocationModule_ProvideDefaultLocationSettingsFactory;
import com.jm.joinmamas.matching.repository.location.di.LocationModule_ProvideInteractorGetCurrentLocationFactory;
import com.jm.joinmamas.matching.repository.location.di.LocationModule_ProvideInteractorGetProfileLocationFactory;
import com.jm.joinmamas.matching.repository.location.di.LocationModule_ProvideLastKnownLocationObservableFactory;
import com.jm.joinmamas.matching.repository.location.di.LocationPermissionModule;
import com.jm.joinmamas.matching.repository.location.di.LocationPermissionModule_ProvideLocationPermissionStateModelFactory;
import com.jm.joinmamas.matching.repository.location.di.LocationPermissionStateModel;
import com.jm.joinmamas.matching.ui.interactor.GetLocation;
import com.jm.joinmamas.matching.ui.viewmodel.mapper.MatchingMapper;
import com.jm.joinmamas.session.SessionManager;
import com.jm.joinmamas.storage.Storage;
import com.jm.joinmamas.storage.storage.StorageService;
import com.jm.joinmamas.storage.storage.di.StorageModule;
import com.jm.joinmamas.storage.storage.di.StorageModule_ProvideStorageServiceFactory;
import com.jm.joinmamas.user.auth.AuthManager;
import com.jm.joinmamas.user.auth.AuthModule;
import com.jm.joinmamas.user.auth.AuthModule_ProvideAccountManagerFactory;
import com.jm.joinmamas.user.auth.AuthModule_ProvideLogoutFactoryFactory;
import com.jm.joinmamas.user.auth.AuthModule_ProvideStorageFactory;
import com.jm.joinmamas.user.auth.AuthModule_ProvideTokenProviderFactory;
import com.jm.joinmamas.user.auth.LogoutFactory;
import com.jm.joinmamas.user.auth.api.AuthEndpoint;
import com.jm.joinmamas.user.auth.api.AuthEndpointModule;
import com.jm.joinmamas.user.auth.api.AuthEndpointModule_ProvideAuthEndpointFactory;
import com.jm.joinmamas.user.auth.api.AuthEndpointModule_ProvideAuthServiceFactory;
import com.jm.joinmamas.user.auth.api.AuthService;
import com.jm.joinmamas.user.fulluserinfo.api.UserInfoEndpoint;
import com.jm.joinmamas.user.fulluserinfo.api.UserInfoService;
import com.jm.joinmamas.user.fulluserinfo.api.UserInfoServiceModule;
import com.jm.joinmamas.user.fulluserinfo.api.UserInfoServiceModule_ProvideUserInfoEndpointFactory;
import com.jm.joinmamas.user.fulluserinfo.api.UserInfoServiceModule_ProvideUserInfoServiceFactory;
import com.jm.joinmamas.user.location.CurrentLocationManager;
import com.jm.joinmamas.user.location.CurrentLocationModule;
import com.jm.joinmamas.user.location.CurrentLocationModule_ProvideCurrentLocationManagerFactory;
import com.jm.joinmamas.user.model.activity.UserActivityManager;
import com.jm.joinmamas.user.model.di.UserModule;
import com.jm.joinmamas.user.model.di.UserModule_ProfileToUserMapperFactory;
import com.jm.joinmamas.user.model.di.UserModule_ProvideProfileEditorFactory;
import com.jm.joinmamas.user.model.di.UserModule_ProvideProfileManagerFactory;
import com.jm.joinmamas.user.model.di.UserModule_ProvideProfileModelGetterFactory;
import com.jm.joinmamas.user.model.di.UserModule_ProvideUserActivityManagerFactory;
import com.jm.joinmamas.user.model.di.UserModule_UserToProfileMapperFactory;
import com.jm.joinmamas.user.model.profile.ProfileManager;
import com.jm.joinmamas.user.model.profile.ProfileModelGetter;
import com.jm.joinmamas.user.model.profile.mapper.UserToProfileMapper;
import com.jm.joinmamas.user.profile.api.ProfileEndpoint;
import com.jm.joinmamas.user.profile.api.ProfileService;
import com.jm.joinmamas.user.profile.api.di.ProfileEndpointModule;
import com.jm.joinmamas.user.profile.api.di.ProfileEndpointModule_ProvideProfileEndpointFactory;
import com.jm.joinmamas.user.profile.api.di.ProfileEndpointModule_ProvideProfileServiceFactory;
import com.jm.joinmamas.user.profile.logic.ProfileEditor;
import com.jm.joinmamas.user.profile.logic.ProfileToUserMapper;
import com.jm.joinmamas.user.usercard.ui.viewmodel.mapper.InterestsMapper;
import com.jm.joinmamas.utils.JmAgeFormatter;
import com.jm.joinmamas.utils.PathManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Interceptor;
import com.squareup.picasso.Picasso;
import com.google.gson.Gson;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;

/**
 * Implements AppComponent. All of its state is the Provider and MembersInjector fields below. Each
 * is assigned exactly once, in initialize, during construction, and none is reassigned afterward,
 * so every getter and injector sees the same provider objects for the life of the component.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Each Provider field is null until initialize runs. The DoubleCheck-wrapped ones start empty
   * and build their object on the first get(), so declaring a field costs nothing until something
   * asks for that dependency.
   */
  private Provider<LogManager> logManagerProvider;

  private Provider<AuthManager> accountManagerProvider;

  private Provider<ProfileModelGetter> profileModelGetterProvider;

  private Provider<UserActivityManager> userActivityManagerProvider;

  private Provider<LocationSettings> provideDefaultLocationSettingsProvider;

  private Provider<LocationProvider> provideLastKnownLocationObservableProvider;

  /**
   * Two fields share the type GetLocation. The current-location one is built from the last-known
   * location observable, and the profile-location one from ProfileManager and AuthManager.
   * FilterManager receives both and tells them apart only by argument position.
   */
  private Provider<GetLocation> provideInteractorGetCurrentLocationProvider;

  /**
   * Holds a bare factory rather than a DoubleCheck wrapper, like the current-location interactor
   * above. Its consumers hold this provider object itself.
   */
  private Provider<GetLocation> provideInteractorGetProfileLocationProvider;

  private Provider<Geocoder> getGeocoderProvider;

  private Provider<AddressFromLocation> getAddressFromLocationProvider;

  private Provider<FilterManager> provideFilterManagerProvider;

  private Provider<MatchingEndpoint> provideMatchingEndpointProvider;

  private Provider<MatchingService> provideMatchingServiceProvider;

  private Provider<InterestsMapper> provideUserCardMapperProvider;

  private Provider<DefaultLocationProvider> provideDefaultLocationProvider;

  private Provider<CurrentLocationManager> provideCurrentLocationManagerProvider;

  private Provider<MatchingManager> provideMatchingManagerProvider;

  private Provider<MamasMapEndpoint> provideMamasMapEndpointProvider;

  private Provider<MamasMapService> provideMamasMapServiceProvider;

  private Provider<MamasMapMapper> provideMamasMapMapperProvider;

  private Provider<MamasMapManager> provideMamasMapManagerProvider;

  private Provider<MamasModel> provideMamasModelProvider;

  private Provider<ChatEndpoint> provideChatEndpointProvider;

  private Provider<ChatService> provideChatServiceProvider;

  private Provider<ChatManager> provideChatManagerProvider;

  private Provider<JmAgeFormatter> provideJmAgeUtilsProvider;

  private Provider<UserInfoEndpoint> provideUserInfoEndpointProvider;

  private Provider<UserInfoService> provideUserInfoServiceProvider;

  private Provider<IntroManager> provideIntroManagerProvider;

  private Provider<IceBreakerFormatter> provideIceBreakerFormatterProvider;

  private Provider<DeviceEndpoint> provideDeviceEndpointProvider;

  private Provider<DeviceManager> provideDeviceManagerProvider;

  private Provider<PushTokenManager> pushTokenManagerProvider;

  private Provider<EventLogFileManager> provideEventLogFileManagerProvider;

  private Provider<EventLogEndpoint> provideEventLogEndpointProvider;

  private Provider<EventLogService> provideEventLogServiceProvider;

  private Provider<EventLogUploader> provideEventLogUploaderProvider;

  private Provider<LocationPermissionStateModel> provideLocationPermissionStateModelProvider;

  private Provider<HomeEndpoint> provideHomeEndpointProvider;

  private Provider<HomeService> provideHomeServiceProvider;

  private Provider<MatchingMapper> provideMatchingMapperProvider;

  private Provider<HomeMapper> provideHomeMapperProvider;

  private Provider<HomeManager> provideHomeManagerProvider;

  /**
   * Holds the events API endpoint. The generic names endpointProvider and serviceProvider come
   * from the EventsApiModule factory names endpoint and service.
   */
  private Provider<EventsEndpoint> endpointProvider;

  private Provider<EventsService> serviceProvider;

  /**
   * Holds the Application object itself, which is kept apart from the Context that
   * provideApplicationContextProvider yields. Of the providers in initialize, only SessionManager
   * is built from this one.
   */
  private Provider<Application> provideApplicationProvider;

  private Provider<SessionManager> provideSessionManagerProvider;

  private Provider<GdprManager> provideGdprManager$app_prodReleaseProvider;

  private Provider<EventsManager> provideEventsManager$app_prodReleaseProvider;

  /**
   * Built in initialize from seven DoubleCheck providers. The cached objects behind those
   * providers are what injectJmApp places into a JmApp.
   */
  private MembersInjector<JmApp> jmAppMembersInjector;

  private MembersInjector<JmFirebaseMessagingService> jmFirebaseMessagingServiceMembersInjector;

  private Provider<HttpUrl> provideHttpUrlProvider;

  private Provider<Context> provideApplicationContextProvider;

  private Provider<Storage> provideStorageProvider;

  private Provider<TokenStorage> provideTokenProvider;

  /**
   * Holds the interceptor built from TokenStorage. Both OkHttpClient providers are given this one
   * bare factory object.
   */
  private Provider<Interceptor> provideAuthInterceptorProvider;

  private Provider<VersionManager> provideVersionManagerProvider;

  /**
   * A second Interceptor field, of the same type as the auth one. The two are wired by position
   * into each HTTP client factory, the auth interceptor first and the version interceptor second.
   */
  private Provider<Interceptor> provideVersionInterceptorProvider;

  /**
   * Holds the client that all REST endpoints are built with. provideNonLoggingHttpClientProvider
   * below is a separate cached client that gets the same two interceptors; Picasso uses only that
   * one.
   */
  private Provider<OkHttpClient> provideHttpClientProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<OkHttpClient> provideNonLoggingHttpClientProvider;

  private Provider<Picasso> providePicassoProvider;

  private Provider<ImageProvider> provideImageProvider;

  private Provider<ConnectionChangeNotifier> provideConnectionChangeNotifierProvider;

  private Provider<VkManager> provideManagerProvider;

  private Provider<PathManager> providePathManagerProvider;

  private Provider<AuthEndpoint> provideAuthEndpointProvider;

  private Provider<AuthService> provideAuthServiceProvider;

  private Provider<LogoutFactory> provideLogoutFactoryProvider;

  private Provider<StorageService> provideStorageServiceProvider;

  private Provider<ProfileEndpoint> provideProfileEndpointProvider;

  private Provider<ProfileService> provideProfileServiceProvider;

  private Provider<UserToProfileMapper> userToProfileMapperProvider;

  private Provider<ProfileManager> provideProfileManagerProvider;

  private Provider<ProfileToUserMapper> profileToUserMapperProvider;

  private Provider<ProfileEditor> provideProfileEditorProvider;

  /**
   * Private, so the only route to an instance is Builder.build(), which has already filled in
   * every module. The assert runs only when Java assertions are enabled; build() always passes
   * this, so it never trips on that path.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Callers must call appModule on the returned Builder before build(). Every other module has
   * a default.
   */
  public static Builder builder() {
    // Each call returns a new Builder whose module fields are all null, so no module state is
    // shared between components built from different builders.
    return new Builder();
  }

  /**
   * Assigns every provider field. The order is required: each create call reads the fields for its
   * dependencies at that moment and keeps those provider objects. Moving a line above the
   * assignment of something it depends on would pass a null provider in. For example,
   * logManagerProvider is set before the last-known location observable uses it, and
   * accountManagerProvider is set before the profile-location interactor uses it.
   */
  private void initialize(final Builder builder) {
    // One cached HttpUrl is shared by every REST endpoint below (auth, profile, matching, map,
    // chat, user info, device, event log, home, events) and by ImageProvider.
    this.provideHttpUrlProvider =
        DoubleCheck.provider(
            BaseNetworkModule_ProvideHttpUrlFactory.create(builder.baseNetworkModule));
    // The Context comes from the required AppModule. It is the most widely used dependency here.
    // It is wrapped in DoubleCheck, so every consumer gets the object from the first call.
    this.provideApplicationContextProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationContextFactory.create(builder.appModule));
    // Storage is built from the Context. Its only consumer in this graph is TokenStorage, on the
    // next line.
    this.provideStorageProvider =
        DoubleCheck.provider(
            AuthModule_ProvideStorageFactory.create(
                builder.authModule, provideApplicationContextProvider));
    // TokenStorage depends on Storage. Its consumers are the auth interceptor and AuthManager, so
    // both see one cached token store.
    this.provideTokenProvider =
        DoubleCheck.provider(
            AuthModule_ProvideTokenProviderFactory.create(
                builder.authModule, provideStorageProvider));
    // This is one of eight providers stored as the bare factory without DoubleCheck.wrap. The
    // others are the version interceptor, location settings, last-known location, both location
    // interactors, the geocoder and address lookup. Every consumer of one of them is handed that
    // same unwrapped factory object.
    this.provideAuthInterceptorProvider =
        BaseNetworkModule_ProvideAuthInterceptorFactory.create(
            builder.baseNetworkModule, provideTokenProvider);
    // VersionManager takes nothing but the module. Being cached, every call on the bare version
    // interceptor factory below is given this same VersionManager.
    this.provideVersionManagerProvider =
        DoubleCheck.provider(BaseNetworkModule_ProvideVersionManagerFactory.create(
                builder.baseNetworkModule));
    // Like the auth interceptor, this is left unwrapped. Both HTTP clients are given this same
    // factory object, while the VersionManager behind it stays cached.
    this.provideVersionInterceptorProvider =
        BaseNetworkModule_ProvideVersionInterceptorFactory.create(
            builder.baseNetworkModule, provideVersionManagerProvider);
    // The main HTTP client, built from the network module plus the auth and version interceptors,
    // in that order. Every endpoint here except Picasso's image loading is given this client.
    this.provideHttpClientProvider =
        DoubleCheck.provider(
            BaseNetworkModule_ProvideHttpClientFactory.create(
                builder.baseNetworkModule,
                provideAuthInterceptorProvider,
                provideVersionInterceptorProvider));
    // One Gson is shared by all endpoints, by getGson() and by the Firebase messaging service
    // injector, so any type adapters configured in the module apply to all of them alike.
    this.provideGsonProvider =
        DoubleCheck.provider(BaseNetworkModule_ProvideGsonFactory.create(builder.baseNetworkModule));
    // A second cached OkHttpClient with the same two interceptors. Because it is its own
    // DoubleCheck, it is a separate object from provideHttpClientProvider. Its only consumer here
    // is Picasso.
    this.provideNonLoggingHttpClientProvider =
        DoubleCheck.provider(
            BaseNetworkModule_ProvideNonLoggingHttpClientFactory.create(
                builder.baseNetworkModule,
                provideAuthInterceptorProvider,
                provideVersionInterceptorProvider));
    // Picasso is built from the Context and the non-logging client, so image requests also pass
    // through the auth and version interceptors.
    this.providePicassoProvider =
        DoubleCheck.provider(
            ImageModule_ProvidePicassoFactory.create(
                builder.imageModule,
                provideApplicationContextProvider,
                provideNonLoggingHttpClientProvider));
    // ImageProvider combines the cached Picasso with the base HttpUrl. For example, the first
    // getImageProvider() call builds HttpUrl, Context, TokenStorage, both interceptor factories,
    // the non-logging client and Picasso. Later calls return the cached ImageProvider without
    // touching any of them.
    this.provideImageProvider =
        DoubleCheck.provider(
            ImageModule_ProvideImageProviderFactory.create(
                builder.imageModule, providePicassoProvider, provideHttpUrlProvider));
    // Depends only on the Context, like the VK manager and PathManager below. Nothing else in this
    // graph takes it as an input, and no getter in this component returns it.
    this.provideConnectionChangeNotifierProvider =
        DoubleCheck.provider(
            AppModule_ProvideConnectionChangeNotifierFactory.create(
                builder.appModule, provideApplicationContextProvider));
    // The VK manager is exposed through getVkManager() and injected into JmApp. It needs only the
    // Context.
    this.provideManagerProvider =
        DoubleCheck.provider(
            VkAuthModule_ProvideManagerFactory.create(
                builder.vkAuthModule, provideApplicationContextProvider));
    this.providePathManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvidePathManagerFactory.create(
                builder.appModule, provideApplicationContextProvider));
    // This endpoint-then-service pair repeats for each feature area. The endpoint is built from
    // the shared HttpUrl, main client and Gson, and the service wraps the cached endpoint.
    this.provideAuthEndpointProvider =
        DoubleCheck.provider(
            AuthEndpointModule_ProvideAuthEndpointFactory.create(
                builder.authEndpointModule,
                provideHttpUrlProvider,
                provideHttpClientProvider,
                provideGsonProvider));
    this.provideAuthServiceProvider =
        DoubleCheck.provider(
            AuthEndpointModule_ProvideAuthServiceFactory.create(
                builder.authEndpointModule, provideAuthEndpointProvider));
    // LogoutFactory needs only the Context. AuthManager receives it, which is how logout behaviour
    // reaches the account manager.
    this.provideLogoutFactoryProvider =
        DoubleCheck.provider(
            AuthModule_ProvideLogoutFactoryFactory.create(
                builder.authModule, provideApplicationContextProvider));
    // StorageService is the second most widely used dependency. Profile, filter, matching, map,
    // chat, intro, device, event log, home, session, GDPR and events managers all take this one
    // cached instance, as do UserActivityManager and CurrentLocationManager.
    this.provideStorageServiceProvider =
        DoubleCheck.provider(
            StorageModule_ProvideStorageServiceFactory.create(
                builder.storageModule, provideApplicationContextProvider));
    this.provideProfileEndpointProvider =
        DoubleCheck.provider(
            ProfileEndpointModule_ProvideProfileEndpointFactory.create(
                builder.profileEndpointModule,
                provideHttpUrlProvider,
                provideHttpClientProvider,
                provideGsonProvider));
    this.provideProfileServiceProvider =
        DoubleCheck.provider(
            ProfileEndpointModule_ProvideProfileServiceFactory.create(
                builder.profileEndpointModule, provideProfileEndpointProvider));
    // Two mappers go in opposite directions: user-to-profile feeds ProfileManager, and
    // profile-to-user, created below, feeds ProfileEditor. They are kept as separate providers
    // because each is consumed by only one of those two.
    this.userToProfileMapperProvider =
        DoubleCheck.provider(
            UserModule_UserToProfileMapperFactory.create(
                builder.userModule, provideApplicationContextProvider));
    // ProfileManager is built from Context, StorageService, ProfileService and the user-to-profile
    // mapper. Many later providers take it, so it must be assigned before ProfileEditor,
    // AuthManager and the location interactors.
    this.provideProfileManagerProvider =
        DoubleCheck.provider(
            UserModule_ProvideProfileManagerFactory.create(
                builder.userModule,
                provideApplicationContextProvider,
                provideStorageServiceProvider,
                provideProfileServiceProvider,
                userToProfileMapperProvider));
    this.profileToUserMapperProvider =
        DoubleCheck.provider(UserModule_ProfileToUserMapperFactory.create(builder.userModule));
    // ProfileEditor takes the cached ProfileManager as well as ProfileService, so both talk to the
    // same profile endpoint object.
    this.provideProfileEditorProvider =
        DoubleCheck.provider(
            UserModule_ProvideProfileEditorFactory.create(
                builder.userModule,
                provideApplicationContextProvider,
                provideStorageServiceProvider,
                provideProfileManagerProvider,
                provideProfileServiceProvider,
                profileToUserMapperProvider));
    // Assigned here, although no provider above uses it, because AuthManager on the next line and
    // the last-known location observable further down both take it.
    this.logManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideLogManagerFactory.create(
                builder.appModule, provideApplicationContextProvider));
    // AuthManager gathers the auth service, logout factory, token store, profile manager, profile
    // editor and log manager. Asking for it first builds the whole network stack through
    // AuthService, plus the profile chain.
    this.accountManagerProvider =
        DoubleCheck.provider(
            AuthModule_ProvideAccountManagerFactory.create(
                builder.authModule,
                provideAuthServiceProvider,
                provideLogoutFactoryProvider,
                provideTokenProvider,
                provideProfileManagerProvider,
                provideProfileEditorProvider,
                logManagerProvider));
    // ProfileModelGetter depends only on ProfileManager. Matching, chat and home code take it
    // rather than the full manager.
    this.profileModelGetterProvider =
        DoubleCheck.provider(
            UserModule_ProvideProfileModelGetterFactory.create(
                builder.userModule, provideProfileManagerProvider));
    // Built from Context and StorageService. Its only exit from the component is
    // getUserActivityManager().
    this.userActivityManagerProvider =
        DoubleCheck.provider(
            UserModule_ProvideUserActivityManagerFactory.create(
                builder.userModule,
                provideApplicationContextProvider,
                provideStorageServiceProvider));
    // This and the next five providers are bare factories from LocationModule. Each get() runs the
    // module method again, and nothing in this component keeps the result.
    this.provideDefaultLocationSettingsProvider =
        LocationModule_ProvideDefaultLocationSettingsFactory.create(builder.locationModule);
    // The last-known location observable needs the default location settings, the Context and
    // LogManager. Its consumers are the current-location interactor and CurrentLocationManager;
    // each is given this bare factory object.
    this.provideLastKnownLocationObservableProvider =
        LocationModule_ProvideLastKnownLocationObservableFactory.create(
            builder.locationModule,
            provideApplicationContextProvider,
            provideDefaultLocationSettingsProvider,
            logManagerProvider);
    this.provideInteractorGetCurrentLocationProvider =
        LocationModule_ProvideInteractorGetCurrentLocationFactory.create(
            builder.locationModule, provideLastKnownLocationObservableProvider);
    // Depends on two cached providers, ProfileManager and AuthManager, so whatever instance the
    // factory returns is built from those same two objects.
    this.provideInteractorGetProfileLocationProvider =
        LocationModule_ProvideInteractorGetProfileLocationFactory.create(
            builder.locationModule, provideProfileManagerProvider, accountManagerProvider);
    // A Geocoder is an Android class built from a Context. Its only consumer here is the address
    // lookup on the next line, which keeps this bare provider.
    this.getGeocoderProvider =
        LocationModule_GetGeocoderFactory.create(
            builder.locationModule, provideApplicationContextProvider);
    // The address lookup goes to both FilterManager and HomeManager. Each is given this same bare
    // factory object, not a cached AddressFromLocation.
    this.getAddressFromLocationProvider =
        LocationModule_GetAddressFromLocationFactory.create(builder.locationModule, getGeocoderProvider);
    // FilterManager draws on the most location sources: both GetLocation interactors and the
    // address lookup, along with Context, StorageService, AuthManager and ProfileManager. The
    // factory keeps the provider objects themselves.
    this.provideFilterManagerProvider =
        DoubleCheck.provider(
            FilterBaseModule_ProvideFilterManagerFactory.create(
                builder.filterBaseModule,
                provideApplicationContextProvider,
                provideStorageServiceProvider,
                accountManagerProvider,
                provideInteractorGetCurrentLocationProvider,
                provideInteractorGetProfileLocationProvider,
                getAddressFromLocationProvider,
                provideProfileManagerProvider));
    this.provideMatchingEndpointProvider =
        DoubleCheck.provider(
            MatchingModelModule_ProvideMatchingEndpointFactory.create(
                builder.matchingModelModule,
                provideHttpUrlProvider,
                provideHttpClientProvider,
                provideGsonProvider));
    this.provideMatchingServiceProvider =
        DoubleCheck.provider(
            MatchingModelModule_ProvideMatchingServiceFactory.create(
                builder.matchingModelModule, provideMatchingEndpointProvider));
    // The field is named for a user-card mapper, yet it holds the InterestsMapper returned by
    // getInterestsMapper(). It is built from the Context alone.
    this.provideUserCardMapperProvider =
        DoubleCheck.provider(
            AppModule_ProvideUserCardMapperFactory.create(
                builder.appModule, provideApplicationContextProvider));
    // DefaultLocationProvider takes only its module. It feeds CurrentLocationManager and is also
    // returned directly by getDefaultLocationProvider().
    this.provideDefaultLocationProvider =
        DoubleCheck.provider(
            DefaultLocationModule_ProvideDefaultLocationProviderFactory.create(
                builder.defaultLocationModule));
    // CurrentLocationManager combines the cached profile manager, AuthManager and
    // DefaultLocationProvider with the bare last-known location factory. Because JmApp is injected
    // with it, building a JmApp can start this chain.
    this.provideCurrentLocationManagerProvider =
        DoubleCheck.provider(
            CurrentLocationModule_ProvideCurrentLocationManagerFactory.create(
                builder.currentLocationModule,
                provideApplicationContextProvider,
                provideStorageServiceProvider,
                provideProfileManagerProvider,
                provideLastKnownLocationObservableProvider,
                provideDefaultLocationProvider,
                accountManagerProvider));
    // MatchingManager has the most inputs of any provider here. It must come after FilterManager,
    // MatchingService, InterestsMapper and CurrentLocationManager, all of which it receives, and
    // before HomeManager, which receives it in turn.
    this.provideMatchingManagerProvider =
        DoubleCheck.provider(
            MatchingModelModule_ProvideMatchingManagerFactory.create(
                builder.matchingModelModule,
                provideApplicationContextProvider,
                provideStorageServiceProvider,
                provideFilterManagerProvider,
                provideMatchingServiceProvider,
                accountManagerProvider,
                profileModelGetterProvider,
                provideProfileEditorProvider,
                provideUserCardMapperProvider,
                provideCurrentLocationManagerProvider));
    this.provideMamasMapEndpointProvider =
        DoubleCheck.provider(
            MamasMapModelModule_ProvideMamasMapEndpointFactory.create(
                builder.mamasMapModelModule,
                provideHttpUrlProvider,
                provideHttpClientProvider,
                provideGsonProvider));
    this.provideMamasMapServiceProvider =
        DoubleCheck.provider(
            MamasMapModelModule_ProvideMamasMapServiceFactory.create(
                builder.mamasMapModelModule, provideMamasMapEndpointProvider));
    // The map mapper takes no dependencies besides its module. It exists as its own cached
    // provider so that the map manager gets it injected.
    this.provideMamasMapMapperProvider =
        DoubleCheck.provider(
            MamasMapModelModule_ProvideMamasMapMapperFactory.create(builder.mamasMapModelModule));
    this.provideMamasMapManagerProvider =
        DoubleCheck.provider(
            MamasMapModelModule_ProvideMamasMapManagerFactory.create(
                builder.mamasMapModelModule,
                provideApplicationContextProvider,
                provideStorageServiceProvider,
                provideMamasMapServiceProvider,
                provideMamasMapMapperProvider));
    // MamasModel is built from its module alone and is used only through getMamasModel().
    this.provideMamasModelProvider =
        DoubleCheck.provider(MamasModelModule_ProvideMamasModelFactory.create(builder.mamasModelModule));
    this.provideChatEndpointProvider =
        DoubleCheck.provider(
            ChatModelModule_ProvideChatEndpointFactory.create(
                builder.chatModelModule,
                provideHttpUrlProvider,
                provideHttpClientProvider,
                provideGsonProvider));
    // ChatService wraps the endpoint but also takes AuthManager and ProfileModelGetter, unlike the
    // plain endpoint-only services such as AuthService.
    this.provideChatServiceProvider =
        DoubleCheck.provider(
            ChatModelModule_ProvideChatServiceFactory.create(
                builder.chatModelModule,
                accountManagerProvider,
                profileModelGetterProvider,
                provideChatEndpointProvider));
    // ChatManager takes the same AuthManager and ProfileModelGetter objects that ChatService got,
    // because all three providers are cached.
    this.provideChatManagerProvider =
        DoubleCheck.provider(
            ChatModelModule_ProvideChatManagerFactory.create(
                builder.chatModelModule,
                provideApplicationContextProvider,
                provideStorageServiceProvider,
                provideChatServiceProvider,
                profileModelGetterProvider,
                accountManagerProvider));
    // The field is named for age utilities but holds the JmAgeFormatter returned by
    // getAgeFormatter().
    this.provideJmAgeUtilsProvider =
        DoubleCheck.provider(
            AppModule_ProvideJmAgeUtilsFactory.create(builder.appModule, provideApplicationContextProvider));
    this.provideUserInfoEndpointProvider =
        DoubleCheck.provider(
            UserInfoServiceModule_ProvideUserInfoEndpointFactory.create(
                builder.userInfoServiceModule,
                provideHttpUrlProvider,
                provideHttpClientProvider,
                provideGsonProvider));
    // UserInfoService needs AuthManager as well as its endpoint, so the first getUserInfoService()
    // call also builds the auth and profile chains.
    this.provideUserInfoServiceProvider =
        DoubleCheck.provider(
            UserInfoServiceModule_ProvideUserInfoServiceFactory.create(
                builder.userInfoServiceModule, provideUserInfoEndpointProvider, accountManagerProvider));
    this.provideIntroManagerProvider =
        DoubleCheck.provider(
            IntroModelModule_ProvideIntroManagerFactory.create(
                builder.introModelModule, provideApplicationContextProvider, provideStorageServiceProvider));
    this.provideIceBreakerFormatterProvider =
        DoubleCheck.provider(
            AppModule_ProvideIceBreakerFormatterFactory.create(
                builder.appModule, provideApplicationContextProvider));
    // The device endpoint feeds DeviceManager, which also gets Context, StorageService and
    // AuthManager. That DeviceManager is injected into JmApp and backs PushTokenManager.
    this.provideDeviceEndpointProvider =
        DoubleCheck.provider(
            DeviceEndpointModule_ProvideDeviceEndpointFactory.create(
                builder.deviceEndpointModule,
                provideHttpUrlProvider,
                provideHttpClientProvider,
                provideGsonProvider));
    this.provideDeviceManagerProvider =
        DoubleCheck.provider(
            DeviceEndpointModule_ProvideDeviceManagerFactory.create(
                builder.deviceEndpointModule,
                provideApplicationContextProvider,
                provideStorageServiceProvider,
                accountManagerProvider,
                provideDeviceEndpointProvider));
    // Created straight from the class's own factory, with no module and no DoubleCheck, so nothing
    // here caches a PushTokenManager. Whatever each get() yields is built from the one cached
    // DeviceManager.
    this.pushTokenManagerProvider = PushTokenManager_Factory.create(provideDeviceManagerProvider);
    // This provider and the three after it form the event log pipeline: a file manager built from
    // Context, an endpoint and service on the shared HTTP stack, and an uploader that combines the
    // service, StorageService and the file manager.
    this.provideEventLogFileManagerProvider =
        DoubleCheck.provider(
            EventLogModule_ProvideEventLogFileManagerFactory.create(
                builder.eventLogModule, provideApplicationContextProvider));
    this.provideEventLogEndpointProvider =
        DoubleCheck.provider(
            EventLogModule_ProvideEventLogEndpointFactory.create(
                builder.eventLogModule,
                provideHttpUrlProvider,
                provideHttpClientProvider,
                provideGsonProvider));
    this.provideEventLogServiceProvider =
        DoubleCheck.provider(
            EventLogModule_ProvideEventLogServiceFactory.create(
                builder.eventLogModule, provideEventLogEndpointProvider));
    this.provideEventLogUploaderProvider =
        DoubleCheck.provider(
            EventLogModule_ProvideEventLogUploaderFactory.create(
                builder.eventLogModule,
                provideEventLogServiceProvider,
                provideStorageServiceProvider,
                provideEventLogFileManagerProvider));
    // The location permission state model needs only its module. It is cached, so each caller of
    // getLocationPermissionState() sees the same state object.
    this.provideLocationPermissionStateModelProvider =
        DoubleCheck.provider(
            LocationPermissionModule_ProvideLocationPermissionStateModelFactory.create(
                builder.locationPermissionModule));
    this.provideHomeEndpointProvider =
        DoubleCheck.provider(
            HomeModelModule_ProvideHomeEndpointFactory.create(
                builder.homeModelModule,
                provideHttpUrlProvider,
                provideHttpClientProvider,
                provideGsonProvider));
    this.provideHomeServiceProvider =
        DoubleCheck.provider(
            HomeModelModule_ProvideHomeServiceFactory.create(
                builder.homeModelModule, provideHomeEndpointProvider));
    // The field is named for matching, but the provider comes from HomeModelModule. HomeMapper is
    // built from it and from ProfileModelGetter; getMatchingMapper() also returns it.
    this.provideMatchingMapperProvider =
        DoubleCheck.provider(
            HomeModelModule_ProvideMatchingMapperFactory.create(
                builder.homeModelModule, provideApplicationContextProvider));
    this.provideHomeMapperProvider =
        DoubleCheck.provider(
            HomeModelModule_ProvideHomeMapperFactory.create(
                builder.homeModelModule,
                provideMatchingMapperProvider,
                profileModelGetterProvider));
    // HomeManager is the only provider given both MatchingManager and the bare address lookup. A
    // first getHomeManager() call therefore builds the matching, filter, location and profile
    // chains as well as the home endpoint.
    this.provideHomeManagerProvider =
        DoubleCheck.provider(
            HomeModelModule_ProvideHomeManagerFactory.create(
                builder.homeModelModule,
                provideApplicationContextProvider,
                provideStorageServiceProvider,
                provideHomeServiceProvider,
                provideHomeMapperProvider,
                provideMatchingManagerProvider,
                getAddressFromLocationProvider));
    this.endpointProvider =
        DoubleCheck.provider(
            EventsApiModule_EndpointFactory.create(
                builder.eventsApiModule,
                provideHttpUrlProvider,
                provideHttpClientProvider,
                provideGsonProvider));
    // Wraps the events endpoint above. Its only consumer is the events manager created further
    // down.
    this.serviceProvider =
        DoubleCheck.provider(
            EventsApiModule_ServiceFactory.create(
                builder.eventsApiModule, endpointProvider));
    // Comes from AppModule without needing the Context provider. SessionManager, on the next line,
    // takes it together with StorageService.
    this.provideApplicationProvider =
        DoubleCheck.provider(
            AppModule_ProvideApplicationFactory.create(builder.appModule));
    this.provideSessionManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideSessionManagerFactory.create(
                builder.appModule, provideApplicationProvider, provideStorageServiceProvider));
    // The GDPR manager draws on profile service and editor, AuthManager and SessionManager, so
    // SessionManager must be assigned before this line. It is injected into JmApp as well as
    // returned by getGdprManager().
    this.provideGdprManager$app_prodReleaseProvider = DoubleCheck.provider(
            GdprModelModule_ProvideGdprManager$app_prodReleaseFactory.create(builder.gdprModelModule,
                    provideApplicationContextProvider, provideStorageServiceProvider,
                    provideProfileServiceProvider, accountManagerProvider, provideSessionManagerProvider,
                    provideProfileEditorProvider));
    // The events manager needs Context, StorageService and the events service. The provider and
    // module factory names carry the $app_prodRelease suffix, and the fields that use them keep
    // it.
    this.provideEventsManager$app_prodReleaseProvider = DoubleCheck.provider(
            EventsModelModule_ProvideEventsManager$app_prodReleaseFactory.create(builder.eventsModelModule,
                    provideApplicationContextProvider, provideStorageServiceProvider, serviceProvider));
    // Built last, because it reads seven fields that must already hold their providers. The order
    // of arguments must match the JmApp injector's create signature.
    this.jmAppMembersInjector =
        JmApp_MembersInjector.create(
            provideManagerProvider,
            logManagerProvider,
            provideChatManagerProvider,
            provideStorageServiceProvider,
            provideCurrentLocationManagerProvider,
            provideGdprManager$app_prodReleaseProvider,
            provideDeviceManagerProvider);
    // The Firebase service gets only Gson, so injecting it triggers no network, storage or profile
    // construction.
    this.jmFirebaseMessagingServiceMembersInjector =
        JmFirebaseMessagingService_MembersInjector.create(provideGsonProvider);
  }

  @Override
  public Gson getGson() {
    // The first call builds and caches Gson; later calls return the same object. The other getters
    // below follow this pattern, each returning the one instance of its DoubleCheck provider.
    return provideGsonProvider.get();
  }

  @Override
  public ImageProvider getImageProvider() {
    return provideImageProvider.get();
  }

  @Override
  public Context getContext() {
    return provideApplicationContextProvider.get();
  }

  @Override
  public VkManager getVkManager() {
    return provideManagerProvider.get();
  }

  @Override
  public PathManager getPathManager() {
    return providePathManagerProvider.get();
  }

  @Override
  public AuthManager getAuthManager() {
    // The field is named accountManagerProvider but holds the AuthManager returned here. The first
    // call builds TokenStorage, both interceptors, the main client, AuthService, LogoutFactory,
    // the profile chain and LogManager.
    return accountManagerProvider.get();
  }

  @Override
  public StorageService getStorageService() {
    return provideStorageServiceProvider.get();
  }

  @Override
  public LogManager getLogManager() {
    return logManagerProvider.get();
  }

  @Override
  public ProfileEditor getProfileEditor() {
    return provideProfileEditorProvider.get();
  }

  @Override
  public ProfileManager getProfileManager() {
    return provideProfileManagerProvider.get();
  }

  @Override
  public ProfileModelGetter getProfileModelGetter() {
    return profileModelGetterProvider.get();
  }

  @Override
  public UserActivityManager getUserActivityManager() {
    return userActivityManagerProvider.get();
  }

  @Override
  public FilterManager getFilterManager() {
    return provideFilterManagerProvider.get();
  }

  @Override
  public MatchingManager getMatchingManager() {
    return provideMatchingManagerProvider.get();
  }

  @Override
  public MamasMapManager getMamasMapManager() {
    return provideMamasMapManagerProvider.get();
  }

  @Override
  public MamasModel getMamasModel() {
    return provideMamasModelProvider.get();
  }

  @Override
  public ChatManager getChatManager() {
    return provideChatManagerProvider.get();
  }

  @Override
  public JmAgeFormatter getAgeFormatter() {
    return provideJmAgeUtilsProvider.get();
  }

  @Override
  public UserInfoService getUserInfoService() {
    return provideUserInfoServiceProvider.get();
  }

  @Override
  public IntroManager getIntroManager() {
    return provideIntroManagerProvider.get();
  }

  @Override
  public IceBreakerFormatter getIceBreakerFormatter() {
    return provideIceBreakerFormatterProvider.get();
  }

  @Override
  public InterestsMapper getInterestsMapper() {
    // Returns the mapper held in the provider named for user cards; the field name and this
    // getter's name differ, but it is one provider.
    return provideUserCardMapperProvider.get();
  }

  @Override
  public DeviceManager getDeviceManager() {
    return provideDeviceManagerProvider.get();
  }

  @Override
  public DefaultLocationProvider getDefaultLocationProvider() {
    return provideDefaultLocationProvider.get();
  }

  @Override
  public EventLogFileManager getEventLogFileManager() {
    return provideEventLogFileManagerProvider.get();
  }

  @Override
  public EventLogUploader getEventLogUploader() {
    return provideEventLogUploaderProvider.get();
  }

  @Override
  public LocationPermissionStateModel getLocationPermissionState() {
    return provideLocationPermissionStateModelProvider.get();
  }

  @Override
  public HomeManager getHomeManager() {
    return provideHomeManagerProvider.get();
  }

  @Override
  public MatchingMapper getMatchingMapper() {
    return provideMatchingMapperProvider.get();
  }

  @Override
  public CurrentLocationManager getCurrentLocationManager() {
    return provideCurrentLocationManagerProvider.get();
  }

  @Override
  public GdprManager getGdprManager() {
    return provideGdprManager$app_prodReleaseProvider.get();
  }

  @Override
  public EventsManager getEventsManager() {
    return provideEventsManager$app_prodReleaseProvider.get();
  }

  @Override
  public PushTokenManager pushTokenManager() {
    // Unlike the other getters, this one reads a bare factory, so nothing in this component keeps
    // the result between calls.
    return pushTokenManagerProvider.get();
  }

  @Override
  public LogoutInteractor logoutUsecase() {
    // A new LogoutInteractor is created on each call, each one wrapping the single cached
    // AuthManager.
    return new LogoutInteractor(accountManagerProvider.get());
  }

  @Override
  public void injectJmApp(JmApp jmApp) {
    // Places the cached VK, log, chat, storage, current location, GDPR and device objects into the
    // given JmApp. Any of them not yet built is created by this call.
    jmAppMembersInjector.injectMembers(jmApp);
  }

  @Override
  public void injectJmFirebaseMessagingService(JmFirebaseMessagingService service) {
    // Places the shared Gson into the given service. This can run before or after injectJmApp; the
    // two injectors share only providers, not order.
    jmFirebaseMessagingServiceMembersInjector.injectMembers(service);
  }

  /**
   * Collects the modules for one component. Only appModule has a setter; each other module field
   * is always null until build() replaces it with a fresh default instance.
   */
  public static final class Builder {
    private BaseNetworkModule baseNetworkModule;

    private AppModule appModule;

    private AuthModule authModule;

    private ImageModule imageModule;

    private VkAuthModule vkAuthModule;

    private AuthEndpointModule authEndpointModule;

    private StorageModule storageModule;

    private ProfileEndpointModule profileEndpointModule;

    private UserModule userModule;

    private LocationModule locationModule;

    private FilterBaseModule filterBaseModule;

    private MatchingModelModule matchingModelModule;

    private DefaultLocationModule defaultLocationModule;

    private CurrentLocationModule currentLocationModule;

    private MamasMapModelModule mamasMapModelModule;

    private MamasModelModule mamasModelModule;

    private ChatModelModule chatModelModule;

    private UserInfoServiceModule userInfoServiceModule;

    private IntroModelModule introModelModule;

    private DeviceEndpointModule deviceEndpointModule;

    private EventLogModule eventLogModule;

    private LocationPermissionModule locationPermissionModule;

    private HomeModelModule homeModelModule;

    private EventsApiModule eventsApiModule;

    private GdprModelModule gdprModelModule;

    private EventsModelModule eventsModelModule;

    /**
     * Private, so a Builder is obtainable only through DaggerAppComponent.builder().
     */
    private Builder() {
    }

    /**
     * Replaces each null module with a new default instance, then builds the component. Only a
     * missing AppModule stops the build.
     */
    public AppComponent build() {
      // The same defaulting pattern repeats for every optional module below. Since only appModule
      // has a setter, each of these fields is null here on every build.
      if (baseNetworkModule == null) {
        this.baseNetworkModule = new BaseNetworkModule();
      }
      // There is no default for AppModule. The message is the class's canonical name; AppModule is
      // used here without an import, so it lives in com.jm.joinmamas and the text reads
      // "com.jm.joinmamas.AppModule must be set".
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (authModule == null) {
        this.authModule = new AuthModule();
      }
      if (imageModule == null) {
        this.imageModule = new ImageModule();
      }
      if (vkAuthModule == null) {
        this.vkAuthModule = new VkAuthModule();
      }
      if (authEndpointModule == null) {
        this.authEndpointModule = new AuthEndpointModule();
      }
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      if (profileEndpointModule == null) {
        this.profileEndpointModule = new ProfileEndpointModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (locationModule == null) {
        this.locationModule = new LocationModule();
      }
      if (filterBaseModule == null) {
        this.filterBaseModule = new FilterBaseModule();
      }
      if (matchingModelModule == null) {
        this.matchingModelModule = new MatchingModelModule();
      }
      if (defaultLocationModule == null) {
        this.defaultLocationModule = new DefaultLocationModule();
      }
      if (currentLocationModule == null) {
        this.currentLocationModule = new CurrentLocationModule();
      }
      if (mamasMapModelModule == null) {
        this.mamasMapModelModule = new MamasMapModelModule();
      }
      if (mamasModelModule == null) {
        this.mamasModelModule = new MamasModelModule();
      }
      if (chatModelModule == null) {
        this.chatModelModule = new ChatModelModule();
      }
      if (userInfoServiceModule == null) {
        this.userInfoServiceModule = new UserInfoServiceModule();
      }
      if (introModelModule == null) {
        this.introModelModule = new IntroModelModule();
      }
      if (deviceEndpointModule == null) {
        this.deviceEndpointModule = new DeviceEndpointModule();
      }
      if (eventLogModule == null) {
        this.eventLogModule = new EventLogModule();
      }
      if (locationPermissionModule == null) {
        this.locationPermissionModule = new LocationPermissionModule();
      }
      if (homeModelModule == null) {
        this.homeModelModule = new HomeModelModule();
      }
      if (eventsApiModule == null) {
        this.eventsApiModule = new EventsApiModule();
      }
      if (gdprModelModule == null) {
        this.gdprModelModule = new GdprModelModule();
      }
      if (eventsModelModule == null) {
        this.eventsModelModule = new EventsModelModule();
      }
      // Passes this Builder to the component, whose initialize reads the module fields. Calling
      // build() again on the same Builder reuses the same module objects for a second, separate
      // component.
      return new DaggerAppComponent(this);
    }

    /**
     * Rejects null at once by way of Preconditions.checkNotNull, which throws
     * NullPointerException. A second call replaces the earlier module, and the builder is returned
     * for chaining.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
