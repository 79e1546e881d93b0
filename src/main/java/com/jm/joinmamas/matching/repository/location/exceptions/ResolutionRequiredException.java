/*
 * Unchecked exception that carries a StatusErrorWrapper to the caller, which can pass it on to the
 * view for resolution.
 */
package com.jm.joinmamas.matching.repository.location.exceptions;

import com.jm.joinmamas.matching.repository.location.StatusErrorWrapper;

public class ResolutionRequiredException extends RuntimeException {

    private StatusErrorWrapper status;

    public ResolutionRequiredException(StatusErrorWrapper status) {

        this.status = status;
    }

    public StatusErrorWrapper getStatus() {
        return status;
    }
}
