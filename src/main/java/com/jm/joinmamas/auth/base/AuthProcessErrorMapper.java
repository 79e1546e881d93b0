/*
 * Maps a failed request to an email error key by reading the JSON error body of an HTTP 400
 * response. Only the error.email values "email has been taken" and "empty email" produce keys.
 * Every other case yields an empty string.
 */
package com.jm.joinmamas.auth.base;

import android.util.Log;

import com.jm.joinmamas.utils.error.ErrorMapper;

import org.json.JSONObject;

import retrofit2.adapter.rxjava.HttpException;

public class AuthProcessErrorMapper implements ErrorMapper {

  private static final String TAG = AuthProcessErrorMapper.class.getSimpleName();

  public static ErrorMapper get() {
    return new AuthProcessErrorMapper();
  }

  @Override
  public String map(Throwable error) {
    try {
      // The cast throws for errors that are not HttpException. The catch below turns that, a
      // missing body or malformed JSON into an empty string.
      if (((HttpException) error).code() == 400) {
        String responseBody = ((HttpException) error).response().errorBody().string();
        String errorEmail = new JSONObject(responseBody)
            .getJSONObject("error")
            .getString("email");
        Log.d(TAG, responseBody);
        if (errorEmail.equals("email has been taken")) {
          return "ERROR_EMAIL_TAKEN";
        } else if (errorEmail.equals("empty email")) {
          return "ERROR_EMAIL_EMPTY";
        } else {
          return "";
        }
      } else {
        return "";
      }

    } catch (Exception e) {
      return "";
    }
  }

}
