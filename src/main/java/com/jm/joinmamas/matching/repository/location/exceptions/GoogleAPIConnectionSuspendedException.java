package com.jm.joinmamas.matching.repository.location.exceptions;

/**
 * Exception which is thrown when Google API connection is suspended. Contains the suspension cause
 * (GoogleApiClient.ConnectionCallbacks CAUSE_* code)
 */
public class GoogleAPIConnectionSuspendedException extends RuntimeException {

    private final int cause;

    public GoogleAPIConnectionSuspendedException(int cause) {
        super("GoogleApiClient connection suspended, cause " + cause);
        this.cause = cause;
    }

    public int getErrorCause() {
        return cause;
    }
}
