package com.jm.joinmamas.matching.repository.location.exceptions;

/**
 * Exception which is thrown when Google API connection is suspended. Its message names the
 * suspension cause (GoogleApiClient.ConnectionCallbacks CAUSE_* code)
 */
public class GoogleAPIConnectionSuspendedException extends RuntimeException {

    public GoogleAPIConnectionSuspendedException(int cause) {
        super("GoogleApiClient connection suspended, cause " + cause);
    }
}
