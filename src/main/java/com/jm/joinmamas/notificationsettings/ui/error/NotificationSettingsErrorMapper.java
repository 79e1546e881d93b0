/*
 * Converts any throwable to an empty string, and get() returns a new mapper instance on every
 * call.
 */
package com.jm.joinmamas.notificationsettings.ui.error;

import com.jm.joinmamas.utils.error.ErrorMapper;

public class NotificationSettingsErrorMapper implements ErrorMapper {

    public static NotificationSettingsErrorMapper get() {
        return new NotificationSettingsErrorMapper();
    }

    @Override
    public String map(Throwable e) {
        return "";
    }
}
