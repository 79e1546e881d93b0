/*
 * Application entry point that builds the dependency component, injects its own managers and then
 * sets up libraries, analytics and error logging in onCreate. The component lives in one lazily
 * filled field, shared by the static componentOf and by getAppComponent, so both return the same
 * object once it exists. The order in onCreate matters: analytics must exist before the first
 * event is sent, and injection must finish before the error hooks or storageService are used. For
 * authorized users it also saves the device language to the profile in the background.
 * restartApplication schedules a relaunch through AlarmManager and then ends the process.
 */
package com.jm.joinmamas;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.facebook.stetho.Stetho;
import com.jm.joinmamas.analytics.Analytics;
import com.jm.joinmamas.analytics.JmEvent;
import com.jm.joinmamas.auth.vkontakte.model.VkManager;
import com.jm.joinmamas.base.manager.log.LogManager;
import com.jm.joinmamas.chat.model.ChatManager;
import com.jm.joinmamas.device.DeviceManager;
import com.jm.joinmamas.gdpr.model.GdprManager;
import com.jm.joinmamas.storage.storage.StorageService;
import com.jm.joinmamas.user.location.CurrentLocationManager;
import com.jm.joinmamas.user.profile.logic.ProfileEditor;
import com.jm.joinmamas.utils.error.HandleError;
import com.jm.joinmamas.utils.rx.SwallowErrorSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

import rx_activity_result.RxActivityResult;
import rx.schedulers.Schedulers;
import unnamed.AttachPhotoUtils;
import io.fabric.sdk.android.Fabric;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;

public class JmApp extends Application {

  public static final String TAG = "JmApp";

  @Inject
  VkManager vkManager;
  @Inject
  LogManager logManager;
  @Inject
  ChatManager chatManager;
  @Inject
  StorageService storageService;
  @Inject
  CurrentLocationManager currentLocationManager;
  @Inject
  GdprManager gdprManager;
  @Inject
  DeviceManager deviceManager;

  /**
   * Set at the start of onCreate; getInstance returns null before that.
   */
  private static JmApp instance;

  private AppComponent appComponent;

  /**
   * Casts the application context to JmApp, so it works only inside this application. It builds
   * the component on first use and reuses it after that.
   */
  public static AppComponent componentOf(Context context) {
    JmApp app = (JmApp) context.getApplicationContext();
    if (app.appComponent == null) {
      app.appComponent = DaggerAppComponent.builder()
              .appModule(app.getApplicationModule())
              .build();
    }
    return app.appComponent;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    JmApp.instance = this;
    Stetho.initializeWithDefaults(this);
    // Must come before the JmEvent at the Application screen is sent, because send calls
    // Analytics.get().track, and get returns null until initialize has run.
    Analytics.initialize(this);

    // Fills logManager, storageService and the other @Inject fields. The error hooks and
    // incrementLaunchAppCount below depend on this having happened.
    componentOf(this).injectJmApp(this);
    currentLocationManager = componentOf(this).getCurrentLocationManager();
    RxActivityResult.register(this);
    setupErrorHooks();
    AttachPhotoUtils.init(this, "com.jm.joinmamas");

    CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
            .setDefaultFontPath("fonts/Roboto-Regular.ttf")
            .setFontAttrId(R.attr.fontPath)
            .build()
    );

    new JmEvent()
        .setScreen("Application")
        .send();

    // getAppComponent reads the same field as componentOf, so this reuses the component that was
    // built above.
    getAppComponent().getEventLogUploader().uploadIfStale();

    storageService.incrementLaunchAppCount();

    // Only for authorized users. The double-brace list holds one entry, the default locale's
    // language code (for example "en"). The save runs on the io scheduler, and both result
    // handlers ignore the outcome.
    if (componentOf(this).getAuthManager().isAuthorized()) {
      List<String> languages = new ArrayList<String>() {{
        add(Locale.getDefault().getLanguage());
      }};
      ProfileEditor profileEditor = componentOf(this).getProfileEditor();
      profileEditor.setLanguages(languages);
      profileEditor.save()
          .subscribeOn(Schedulers.io())
          .subscribe(JmApp::onProfileSuccess, JmApp::onProfileError);
    }
  }

  private static void onProfileError(Throwable e) {
  }

  private static void onProfileSuccess() {
  }

  private void setupErrorHooks() {
    // The Crashlytics core is built with disabled(true) before it is registered with Fabric.
    CrashlyticsCore reportConfig = new CrashlyticsCore.Builder()
        .disabled(true)
        .build();
    Crashlytics config = new Crashlytics.Builder()
        .core(reportConfig)
        .build();
    Fabric.with(this, config);

    // Both hooks call logManager, which is why setupErrorHooks runs only after injection in
    // onCreate.
    HandleError.setHook(this::logHandleError);
    SwallowErrorSubscriber.setHook(this::logSwallowedError);
  }

  private void logHandleError(Throwable throwable) {
    logManager.log("[HandleError] [NotExpected]");
    logManager.logError(throwable);
  }

  /**
   * The prefix is put directly in front, so prefix "[Chat]" gives "[Chat][SwallowErrorSubscriber]
   * [NotExpected]".
   */
  private void logSwallowedError(String prefix, Throwable throwable) {
    logManager.log(prefix + "[SwallowErrorSubscriber] [NotExpected]");
    logManager.logError(throwable);
  }

  public static JmApp getInstance() {
    return instance;
  }

  public AppComponent getAppComponent() {
    if (appComponent == null) {
      appComponent = DaggerAppComponent.builder()
          .appModule(getApplicationModule())
          .build();
    }
    return appComponent;
  }

  /**
   * Protected, so a subclass can override it to hand a different module to both component-building
   * paths.
   */
  protected AppModule getApplicationModule() {
    return new AppModule(this);
  }

  public static boolean isDev() {
    return "release".equals("debug");
  }

  /**
   * Relaunches the app by scheduling its launch intent and exiting. If the context, PackageManager
   * or launch intent is null, it only logs and returns, and the process keeps running.
   */
  public static void restartApplication(Context context) {
    try {
      if (context != null) {
        PackageManager pm = context.getPackageManager();
        if (pm != null) {
          Intent mStartActivity = pm.getLaunchIntentForPackage(context.getPackageName());
          if (mStartActivity != null) {
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            int mPendingIntentId = 223344;
            // FLAG_CANCEL_CURRENT replaces any pending intent already registered under the same
            // request code before the new one is scheduled.
            PendingIntent mPendingIntent = PendingIntent.getActivity(context, mPendingIntentId, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // The RTC alarm fires 100 ms after the current wall-clock time. System.exit then ends
            // this process, and the alarm starts the launcher activity again.
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
            System.exit(0);
          } else {
            Log.e(TAG, "Was not able to restart application, mStartActivity null");
          }
        } else {
          Log.e(TAG, "Was not able to restart application, PM null");
        }
      } else {
        Log.e(TAG, "Was not able to restart application, Context null");
      }
    } catch (Exception ex) {
      Log.e(TAG, "Was not able to restart application");
    }
  }

}
