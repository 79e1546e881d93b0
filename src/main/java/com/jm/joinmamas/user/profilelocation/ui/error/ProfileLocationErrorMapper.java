/*
 * Maps every Throwable to an empty string; get creates a new mapper on each call.
 */
package com.jm.joinmamas.user.profilelocation.ui.error;

import com.jm.joinmamas.utils.error.ErrorMapper;

public class ProfileLocationErrorMapper implements ErrorMapper {

    public static ProfileLocationErrorMapper get() {
        return new ProfileLocationErrorMapper();
    }

    @Override
    public String map(Throwable error) {
        return "";
    }
}
