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
   * The original request is returned for every response, so the client may retry it even after a
   * 401 has started the logout.
   */
  @Override
  public Request authenticate(Route route, Response response) throws IOException {
    if (response.code() == 401) {
      handleUnauthorized();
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
