/*
 * Maps every throwable to one fixed string without looking at it; get returns a new instance on
 * each call.
 */
package com.jm.joinmamas.intro.ui.error;

import com.jm.joinmamas.utils.error.ErrorMapper;

public class IntroErrorMapper implements ErrorMapper {

    public static IntroErrorMapper get() {
        return new IntroErrorMapper();
    }

    @Override
    public String map(Throwable throwable) {
        return "";
    }
}
