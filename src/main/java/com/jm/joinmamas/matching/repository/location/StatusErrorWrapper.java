/*
 * Carries a Play services Status in a Serializable type; getStatus returns the instance given to
 * the constructor.
 */
package com.jm.joinmamas.matching.repository.location;

import com.google.android.gms.common.api.Status;

import java.io.Serializable;

public class StatusErrorWrapper implements Serializable {

    private Status status;

    public StatusErrorWrapper(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
