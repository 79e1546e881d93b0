/*
 * Implements ErrorMapper for the second intro screen; get() creates a new instance on every call.
 */
package com.jm.joinmamas.intro.intro2.ui.error;

import com.jm.joinmamas.utils.error.ErrorMapper;

public class Intro2ErrorMapper implements ErrorMapper {

    public static Intro2ErrorMapper get() {
        return new Intro2ErrorMapper();
    }

    @Override
    public String map(Throwable error) {
        return "";
    }
}
