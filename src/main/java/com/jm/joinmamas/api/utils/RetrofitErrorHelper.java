/*
 * Sorts failures from network calls into kinds. A message containing "505" counts as an outdated
 * version, and an unknown host, a refused connection or a socket timeout counts as a connection
 * error.
 */
package com.jm.joinmamas.api.utils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class RetrofitErrorHelper {

  private static final String TAG = "RetrofitErrorHelper";

  public boolean isVersionOutdated(Throwable t) {
    return t.getMessage() != null && t.getMessage().contains("505");
  }

  public boolean isConnectionError(Throwable t) {
    return t instanceof UnknownHostException
        || t instanceof ConnectException
        || t instanceof SocketTimeoutException;
  }
}
