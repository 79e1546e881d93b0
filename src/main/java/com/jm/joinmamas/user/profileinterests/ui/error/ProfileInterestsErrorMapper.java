/*
 * Maps any Throwable to an empty string; get() returns a new mapper on every call rather than a
 * shared one.
 */
package com.jm.joinmamas.user.profileinterests.ui.error;

import com.jm.joinmamas.utils.error.ErrorMapper;

public class ProfileInterestsErrorMapper implements ErrorMapper {

    public static ProfileInterestsErrorMapper get() {
        return new ProfileInterestsErrorMapper();
    }

    @Override
    public String map(Throwable e) {
        return "";
    }
}
