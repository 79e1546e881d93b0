/*
 * Error mapper for the full user info screen: get builds a new instance on every call, and map
 * ignores the throwable it receives.
 */
package com.jm.joinmamas.user.fulluserinfo.ui.error;

import com.jm.joinmamas.utils.error.ErrorMapper;

public class FullUserInfoErrorMapper implements ErrorMapper {
    public static FullUserInfoErrorMapper get() {
        return new FullUserInfoErrorMapper();
    }

    @Override
    public String map(Throwable throwable) {
        return "";
    }
}
