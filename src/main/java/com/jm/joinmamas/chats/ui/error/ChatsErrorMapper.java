/*
 * Error mapper for the chats screen: get builds a new instance on every call, and map returns an
 * empty string whatever throwable it is given.
 */
package com.jm.joinmamas.chats.ui.error;

import com.jm.joinmamas.utils.error.ErrorMapper;

public class ChatsErrorMapper implements ErrorMapper {

    public static ChatsErrorMapper get() {
        return new ChatsErrorMapper();
    }

    @Override
    public String map(Throwable e) {
        return "";
    }

}
