/*
 * Logging switch whose isEnabled is hard-wired to true, so LogManagerImpl keeps Crashlytics
 * enabled.
 */
package com.jm.joinmamas.base.manager.log;

public class LogConfig {

  public boolean isEnabled() {
    return true;
  }
}
