/*
 * Maps every throwable to the same empty message; get() returns a new mapper instance on each
 * call.
 */
package com.jm.joinmamas.user.profilechildren.ui.error;

import com.jm.joinmamas.utils.error.ErrorMapper;

public class ProfileChildrenErrorMapper implements ErrorMapper {

    public static ProfileChildrenErrorMapper get() {
        return new ProfileChildrenErrorMapper();
    }

    @Override
    public String map(Throwable e) {
        return "";
    }
}
