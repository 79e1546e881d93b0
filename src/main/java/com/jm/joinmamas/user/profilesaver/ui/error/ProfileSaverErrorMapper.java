/*
 * Error mapper for the profile saver: map returns one empty string for any throwable, and get
 * returns a fresh instance on each call.
 */
package com.jm.joinmamas.user.profilesaver.ui.error;

import com.jm.joinmamas.utils.error.ErrorMapper;

public class ProfileSaverErrorMapper implements ErrorMapper {
    public static ProfileSaverErrorMapper get() {
        return new ProfileSaverErrorMapper();
    }
    @Override
    public String map(Throwable t) {
        return "";
    }
}
