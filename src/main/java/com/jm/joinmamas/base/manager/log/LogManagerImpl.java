package com.jm.joinmamas.base.manager.log;

import android.content.Context;
import android.util.Log;

import com.jm.joinmamas.JmApp;

import io.fabric.sdk.android.Fabric;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;

public class LogManagerImpl implements LogManager {
  private LogConfig config = new LogConfig();

  /**
   * Each instance initialises Crashlytics again with this config.
   */
  public LogManagerImpl(Context context) {
    CrashlyticsCore logKitConfig = new CrashlyticsCore.Builder().disabled(!config.isEnabled()).build();
    Crashlytics logKit = new Crashlytics.Builder()
        .core(logKitConfig)
        .build();
    Fabric.with(context, logKit);
  }

  @Override
  public void log(String message) {
    printLog(Log.DEBUG, JmApp.TAG, message);
  }

  /**
   * Every message goes both to logcat and to Crashlytics.
   */
  public void printLog(int logLevel, String tag, String message) {
    Log.d(tag, message);
    Crashlytics.log(logLevel, tag, message);
  }

  @Override
  public void logError(Throwable throwable) {
    // The throwable carries the details; logcat and Crashlytics both receive it.
    Log.e(JmApp.TAG, "", throwable);
    Crashlytics.logException(throwable);
  }
}
