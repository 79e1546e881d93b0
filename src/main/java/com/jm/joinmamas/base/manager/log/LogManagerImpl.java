package com.jm.joinmamas.base.manager.log;

import android.content.Context;
import android.util.Log;

import com.jm.joinmamas.JmApp;

import unnamed.LogInitializer;
import unnamed.LogKit;
import unnamed.LogKitConfig;

public class LogManagerImpl implements LogManager {
  private LogConfig config = new LogConfig();

  /**
   * Each instance initialises LogKit again with this config.
   */
  public LogManagerImpl(Context context) {
    LogKitConfig logKitConfig = new LogKitConfig.Builder().setDisabled(!config.isEnabled()).build();
    LogKit logKit = new LogKit.Builder()
        .setConfig(logKitConfig)
        .build();
    LogInitializer.init(context, logKit);
  }

  @Override
  public void log(String message) {
    printLog(Log.DEBUG, JmApp.TAG, message);
  }

  /**
   * Every message goes both to logcat and to LogKit.
   */
  public void printLog(int logLevel, String tag, String message) {
    Log.d(tag, message);
    LogKit.log(logLevel, tag, message);
  }

  @Override
  public void logError(Throwable throwable) {
    // The throwable carries the details; logcat and LogKit both receive it.
    Log.e(JmApp.TAG, "", throwable);
    LogKit.logError(throwable);
  }
}
