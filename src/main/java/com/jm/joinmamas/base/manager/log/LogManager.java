/*
 * Logging contract in which log takes a text message and logError takes a throwable.
 */
package com.jm.joinmamas.base.manager.log;

public interface LogManager {

  void log(String log);

  void logError(Throwable throwable);
}
