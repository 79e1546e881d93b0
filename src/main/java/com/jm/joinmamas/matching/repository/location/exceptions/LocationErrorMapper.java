/*
 * Turns location-related throwables into string error codes for the error handler. Each instanceof
 * check runs in order and the first match wins, so its code is returned. A plain IOException maps
 * to the geocoder code and a TimeoutException to the timeout code. Any other throwable, and null,
 * gives an empty string.
 */
package com.jm.joinmamas.matching.repository.location.exceptions;

import com.jm.joinmamas.utils.error.ErrorMapper;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

public class LocationErrorMapper implements ErrorMapper {

    /**
     * Returns a new mapper on each call; the mapper holds no state.
     */
    public static ErrorMapper get() {
        return new LocationErrorMapper();
    }

    @Override
    public String map(Throwable throwable) {
        if (throwable instanceof GoogleAPIConnectionSuspendedException) {
            return "GOOGLE_API_SUSPENDED";
        }
        if (throwable instanceof GoogleAPIConnectionException) {
            return "GOOGLE_API_CONNECTION";
        }
        if (throwable instanceof LocationPermissionRequiredException) {
            return "PERMISSION_LOCATION_REQUIRED";
        }
        if (throwable instanceof FatalLocationException) {
            return "LOCATION_FATAL";
        }
        if (throwable instanceof IOException) {
            return "ERROR_GEOCODER";
        }
        if (throwable instanceof TimeoutException) {
            return "TIMEOUT_EXCEPTION";
        }
        return "";
    }
}
