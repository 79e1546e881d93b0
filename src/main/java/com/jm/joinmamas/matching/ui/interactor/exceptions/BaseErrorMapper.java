package com.jm.joinmamas.matching.ui.interactor.exceptions;

import com.jm.joinmamas.base.NoDataException;
import com.jm.joinmamas.utils.error.ErrorMapper;

/**
 * Mapper from a {@link Throwable} to an error code for exeptions from this module
 */
public class BaseErrorMapper implements ErrorMapper {

    public static BaseErrorMapper get() {
        return new BaseErrorMapper();
    }

    /**
     * Unlisted throwables give an empty string. NoAuthException gives the same NO_AUTH code as in
     * MatchingErrorMapper.
     */
    @Override
    public String map(Throwable throwable) {
        if (throwable instanceof NoAuthException) {
            return "NO_AUTH";
        }
        if (throwable instanceof NoDataException) {
            return "NO_DATA";
        }
        return "";
    }
}
