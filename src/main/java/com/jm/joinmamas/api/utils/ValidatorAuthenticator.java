package com.jm.joinmamas.api.utils;

import android.content.Context;

import com.jm.joinmamas.JmApp;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class ValidatorAuthenticator implements Authenticator {

  public ValidatorAuthenticator() {
  }

  /**
   * A 401 starts the logout and the request is not retried; for other responses the original
   * request is returned.
   */
  @Override
  public Request authenticate(Route route, Response response) throws IOException {
    if (response.code() == 401) {
      handleUnauthorized();
      return null;
    }
    return response.request();
  }

  // Logs the user out and restarts the app once the logout completes.
  private void handleUnauthorized() {
    JmApp.getInstance().getAppComponent().logoutUsecase()
        .logout().subscribe(ValidatorAuthenticator::reinitializeApp, ValidatorAuthenticator::handleError);
  }

  /**
   * Logout failures are ignored, so the app is not restarted in that case.
   */
  private static void handleError(Throwable throwable) {

  }

  private static void reinitializeApp() {
    Context applicationContext = JmApp.getInstance().getApplicationContext();
    JmApp.restartApplication(applicationContext);
  }
}
