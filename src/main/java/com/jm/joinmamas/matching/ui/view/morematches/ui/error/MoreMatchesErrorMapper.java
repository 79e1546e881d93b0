/*
 * Maps every throwable to an empty message; get() returns a new mapper on each call, and the
 * mapper holds no state.
 */
package com.jm.joinmamas.matching.ui.view.morematches.ui.error;

import com.jm.joinmamas.utils.error.ErrorMapper;

public class MoreMatchesErrorMapper implements ErrorMapper {

    public static MoreMatchesErrorMapper get() {
        return new MoreMatchesErrorMapper();
    }

    @Override
    public String map(Throwable throwable) {
        return "";
    }
}
