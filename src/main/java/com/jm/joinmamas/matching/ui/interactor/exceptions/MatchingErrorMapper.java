/*
 * Maps matching-screen exceptions to string error codes, with the first instanceof match winning.
 * Any other throwable yields an empty string.
 */
package com.jm.joinmamas.matching.ui.interactor.exceptions;

import com.jm.joinmamas.utils.error.ErrorMapper;

public class MatchingErrorMapper implements ErrorMapper {

    public static MatchingErrorMapper get() {
        return new MatchingErrorMapper();
    }

    @Override
    public String map(Throwable throwable) {
        if (throwable instanceof UserHasNoLocationException) {
            return "USER_HAS_NO_LOCATION";
        }
        if (throwable instanceof NoAuthException) {
            return "NO_AUTH";
        }
        return "";
    }
}
