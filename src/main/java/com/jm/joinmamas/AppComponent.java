/*
 * Declares the app's single Dagger object graph. The listed modules supply the bindings, and each
 * abstract method does one of two things: it exposes one binding to code outside the graph, or it
 * fills the injected members of an object the system creates. Bindings marked @Singleton in those
 * modules give one shared instance per component instance, so one component must live as long as
 * the app for them to act as app-wide singletons. Unscoped bindings are built anew on each call of
 * their getter. The inject methods must run after the component is built and before the injected
 * fields are read.
 */
package com.jm.joinmamas;

import android.content.Context;
import com.google.gson.Gson;
import com.jm.joinmamas.analytics.recomendation.EventLogFileManager;
import com.jm.joinmamas.analytics.recomendation.EventLogModule;
import com.jm.joinmamas.analytics.recomendation.EventLogUploader;
import com.jm.joinmamas.api.BaseNetworkModule;
import com.jm.joinmamas.api.images.ImageModule;
import com.jm.joinmamas.api.images.ImageProvider;
import com.jm.joinmamas.api.location.DefaultLocationModule;
import com.jm.joinmamas.api.location.DefaultLocationProvider;
import com.jm.joinmamas.auth.logout.LogoutInteractor;
import com.jm.joinmamas.auth.vkontakte.di.VkAuthModule;
import com.jm.joinmamas.auth.vkontakte.model.VkManager;
import com.jm.joinmamas.base.manager.log.LogManager;
import com.jm.joinmamas.chat.di.ChatModelModule;
import com.jm.joinmamas.chat.model.ChatManager;
import com.jm.joinmamas.device.DeviceEndpointModule;
import com.jm.joinmamas.device.DeviceManager;
import com.jm.joinmamas.events.di.EventsApiModule;
import com.jm.joinmamas.events.di.EventsModelModule;
import com.jm.joinmamas.events.domain.EventsManager;
import com.jm.joinmamas.filter.di.FilterBaseModule;
import com.jm.joinmamas.filter.model.FilterManager;
import com.jm.joinmamas.firebase.JmFirebaseMessagingService;
import com.jm.joinmamas.firebase.PushTokenManager;
import com.jm.joinmamas.gdpr.di.GdprModelModule;
import com.jm.joinmamas.gdpr.model.GdprManager;
import com.jm.joinmamas.home.api.HomeModelModule;
import com.jm.joinmamas.home.model.HomeManager;
import com.jm.joinmamas.intro.di.IntroModelModule;
import com.jm.joinmamas.intro.model.IntroManager;
import com.jm.joinmamas.mamas.model.MamasModel;
import com.jm.joinmamas.mamas.model.MamasModelModule;
import com.jm.joinmamas.map.api.MamasMapModelModule;
import com.jm.joinmamas.map.model.MamasMapManager;
import com.jm.joinmamas.matching.api.MatchingModelModule;
import com.jm.joinmamas.matching.model.IceBreakerFormatter;
import com.jm.joinmamas.matching.model.MatchingManager;
import com.jm.joinmamas.matching.repository.location.di.LocationModule;
import com.jm.joinmamas.matching.repository.location.di.LocationPermissionModule;
import com.jm.joinmamas.matching.repository.location.di.LocationPermissionStateModel;
import com.jm.joinmamas.matching.ui.viewmodel.mapper.MatchingMapper;
import com.jm.joinmamas.storage.storage.StorageService;
import com.jm.joinmamas.storage.storage.di.StorageModule;
import com.jm.joinmamas.user.auth.AuthManager;
import com.jm.joinmamas.user.auth.AuthModule;
import com.jm.joinmamas.user.auth.api.AuthEndpointModule;
import com.jm.joinmamas.user.fulluserinfo.api.UserInfoService;
import com.jm.joinmamas.user.fulluserinfo.api.UserInfoServiceModule;
import com.jm.joinmamas.user.location.CurrentLocationManager;
import com.jm.joinmamas.user.location.CurrentLocationModule;
import com.jm.joinmamas.user.model.activity.UserActivityManager;
import com.jm.joinmamas.user.model.di.UserModule;
import com.jm.joinmamas.user.model.profile.ProfileManager;
import com.jm.joinmamas.user.model.profile.ProfileModelGetter;
import com.jm.joinmamas.user.profile.api.di.ProfileEndpointModule;
import com.jm.joinmamas.user.profile.logic.ProfileEditor;
import com.jm.joinmamas.user.usercard.ui.viewmodel.mapper.InterestsMapper;
import com.jm.joinmamas.utils.JmAgeFormatter;
import com.jm.joinmamas.utils.PathManager;
import dagger.Component;
import javax.inject.Singleton;

/**
 * The application-wide component: what the screens' components and the app take from it. JmApp
 * builds it with DaggerAppComponent.
 */
@Singleton
@Component(modules = {
    AppModule.class,
    BaseNetworkModule.class,
    AuthModule.class,
    ImageModule.class,
    VkAuthModule.class,
    AuthEndpointModule.class,
    StorageModule.class,
    ProfileEndpointModule.class,
    UserModule.class,
    LocationModule.class,
    FilterBaseModule.class,
    MatchingModelModule.class,
    DefaultLocationModule.class,
    CurrentLocationModule.class,
    MamasMapModelModule.class,
    MamasModelModule.class,
    ChatModelModule.class,
    UserInfoServiceModule.class,
    IntroModelModule.class,
    DeviceEndpointModule.class,
    EventLogModule.class,
    LocationPermissionModule.class,
    HomeModelModule.class,
    EventsApiModule.class,
    GdprModelModule.class,
    EventsModelModule.class
})
public interface AppComponent {
  // Each getter returns whatever the listed modules bind for its type. A type bound twice, or not
  // at all, stops the build, so a new getter needs exactly one matching binding.
  Gson getGson();

  ImageProvider getImageProvider();

  // The Context bound by AppModule is the JmApp instance itself, never an activity. Anything that
  // holds it can outlive every screen without keeping one alive.
  Context getContext();

  VkManager getVkManager();

  // PathManager, LogManager, JmAgeFormatter, IceBreakerFormatter and InterestsMapper are all
  // @Singleton bindings of AppModule, so every call of their getters returns the same instance.
  PathManager getPathManager();

  AuthManager getAuthManager();

  StorageService getStorageService();

  LogManager getLogManager();

  ProfileEditor getProfileEditor();

  ProfileManager getProfileManager();

  ProfileModelGetter getProfileModelGetter();

  UserActivityManager getUserActivityManager();

  FilterManager getFilterManager();

  MatchingManager getMatchingManager();

  MamasMapManager getMamasMapManager();

  MamasModel getMamasModel();

  ChatManager getChatManager();

  JmAgeFormatter getAgeFormatter();

  UserInfoService getUserInfoService();

  IntroManager getIntroManager();

  IceBreakerFormatter getIceBreakerFormatter();

  // Its string array is read from resources once, when this singleton is first requested, and is
  // then kept for the component's lifetime.
  InterestsMapper getInterestsMapper();

  DeviceManager getDeviceManager();

  DefaultLocationProvider getDefaultLocationProvider();

  EventLogFileManager getEventLogFileManager();

  EventLogUploader getEventLogUploader();

  LocationPermissionStateModel getLocationPermissionState();

  HomeManager getHomeManager();

  MatchingMapper getMatchingMapper();

  CurrentLocationManager getCurrentLocationManager();

  GdprManager getGdprManager();

  EventsManager getEventsManager();

  // JmApp is created by Android, not by Dagger, so its @Inject members are set here. Call this
  // after the component is built and before JmApp reads those members.
  void injectJmApp(JmApp jmApp);

  // The same holds for the messaging service, which the system instantiates. Its injected members
  // are unset until this call runs.
  void injectJmFirebaseMessagingService(JmFirebaseMessagingService service);

  /**
   * Signs the user out of the app and of the network she signed in with; the 401 handler uses it.
   */
  LogoutInteractor logoutUsecase();

  /**
   * Hands a refreshed push token on to the device registration.
   */
  PushTokenManager pushTokenManager();
}
