/*
 * Contract for the chat-list screen: loading, content and error states come from LceController
 * with ChatsViewModel and ChatsError, and openChat launches a single chat.
 */
package com.jm.joinmamas.chats.ui.view;

import com.jm.joinmamas.chats.ui.viewmodel.ChatViewModel;
import com.jm.joinmamas.chats.ui.viewmodel.ChatsViewModel;

import unnamed.LceController;
import unnamed.TransitionMode;
import unnamed.TransitionType;

public interface ChatsView extends LceController<ChatsViewModel, ChatsView.ChatsError> {
    void openChat(ChatViewModel chat);

    public static enum ChatsError {
        /**
         * Only NO_AUTH is marked with the ONE_SHOT transition mode; the other errors carry no mode
         * annotation.
         */
        @TransitionMode(mode = TransitionType.ONE_SHOT) NO_AUTH,
        NO_DATA,
        GENERAL,
        VERSION_OUTDATED,
        CONNECTION,
    }
}
