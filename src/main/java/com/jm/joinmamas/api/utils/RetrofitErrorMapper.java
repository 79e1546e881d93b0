/*
 * Turns a network failure into a short error key. It tests in order for HTTP 401, then connection
 * errors, then a version mismatch; anything else maps to an empty string.
 */
package com.jm.joinmamas.api.utils;

import com.jm.joinmamas.utils.error.ErrorMapper;

import retrofit2.adapter.rxjava.HttpException;

public class RetrofitErrorMapper implements ErrorMapper {

  private RetrofitErrorHelper helper;

  public static ErrorMapper get() {
    return new RetrofitErrorMapper(new RetrofitErrorHelper());
  }

  public RetrofitErrorMapper(RetrofitErrorHelper helper) {
    this.helper = helper;
  }

  public static boolean isUnauthorized(Throwable t) {
    // Compares the exact message text, so any other wording of a 401 is not matched.
    return t instanceof HttpException && t.getMessage().equals("HTTP 401 Unauthorized");
  }

  @Override
  public String map(Throwable error) {
    if (isUnauthorized(error)) {
      return "NO_AUTH";
    }
    if (helper.isConnectionError(error)) {
      return "CONNECTION";
    }
    if (helper.isVersionOutdated(error)) {
      return "VERSION_OUTDATED";
    }
    return "";
  }

}
