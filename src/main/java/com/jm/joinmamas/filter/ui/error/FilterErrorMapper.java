/*
 * Maps any throwable to an error key: NO_AUTH for NoAuthException and GENERAL for everything else.
 */
package com.jm.joinmamas.filter.ui.error;

import com.jm.joinmamas.matching.ui.interactor.exceptions.NoAuthException;
import com.jm.joinmamas.utils.error.ErrorMapper;

public class FilterErrorMapper implements ErrorMapper {

    /**
     * Returns a new instance on each call; the mapper holds no state.
     */
    public static FilterErrorMapper get() {
        return new FilterErrorMapper();
    }

    @Override
    public String map(Throwable error) {
        if (error instanceof NoAuthException) {
            return "NO_AUTH";
        }

        return "GENERAL";
    }

}
