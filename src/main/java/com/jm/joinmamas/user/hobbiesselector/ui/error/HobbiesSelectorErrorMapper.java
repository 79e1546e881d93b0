/*
 * Turns any error on the hobby selector screen into a message, and every throwable, null included,
 * maps to an empty string.
 */
package com.jm.joinmamas.user.hobbiesselector.ui.error;

import com.jm.joinmamas.utils.error.ErrorMapper;

public class HobbiesSelectorErrorMapper implements ErrorMapper{

    public static HobbiesSelectorErrorMapper get() {
        return new HobbiesSelectorErrorMapper();
    }

    @Override
    public String map(Throwable error) {
        return "";
    }
}
