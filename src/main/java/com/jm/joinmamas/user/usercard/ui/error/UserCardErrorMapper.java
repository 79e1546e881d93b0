/*
 * Provides the ErrorMapper for the user card, and get() builds a new instance on every call.
 */
package com.jm.joinmamas.user.usercard.ui.error;

import com.jm.joinmamas.utils.error.ErrorMapper;

public class UserCardErrorMapper implements ErrorMapper {

    @Override
    public String map(Throwable throwable) {
        return "";
    }

    public static UserCardErrorMapper get() {
        return new UserCardErrorMapper();
    }
}
