package com.jm.joinmamas.matching.repository.location.exceptions;

import com.google.android.gms.common.ConnectionResult;

/**
 * Exception which is thrown when Google API connection is failed. Contains result of failed connection
 */
public class GoogleAPIConnectionException extends RuntimeException {

    /**
     * Keeps the failed ConnectionResult so a handler can inspect the failure after the exception
     * is thrown.
     */
    private final ConnectionResult connectionResult;

    public GoogleAPIConnectionException(String message, ConnectionResult connectionResult) {
        super(message);
        this.connectionResult = connectionResult;
    }

    public ConnectionResult getConnectionResult() {
        return connectionResult;
    }
}
