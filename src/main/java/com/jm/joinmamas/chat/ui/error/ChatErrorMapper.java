package com.jm.joinmamas.chat.ui.error;

import com.jm.joinmamas.utils.error.ErrorMapper;

/**
 * Error mapper for the chat screen. get creates a new instance on each call, and map ignores the
 * throwable, returning the same constant text for every error.
 */
public class ChatErrorMapper implements ErrorMapper {

    public static ChatErrorMapper get() {
        return new ChatErrorMapper();
    }

    @Override
    public String map(Throwable throwable) {
        return "";
    }
}
