/*
 * Error mapper whose map returns an empty string for every throwable; get builds a fresh instance
 * on each call.
 */
package com.jm.joinmamas.intro.introlocation.ui.error;

import com.jm.joinmamas.utils.error.ErrorMapper;

public class IntroLocationErrorMapper implements ErrorMapper {

    public static IntroLocationErrorMapper get() {
        return new IntroLocationErrorMapper();
    }

    @Override
    public String map(Throwable ex) {
        return "";
    }
}
