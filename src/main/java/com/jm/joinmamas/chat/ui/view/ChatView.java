/*
 * Contract ChatFragment fulfils: LceController's loading, content and error flow for a
 * ChatViewModel, plus filling the message field; ChatError lists the error kinds.
 */
package com.jm.joinmamas.chat.ui.view;

import com.jm.joinmamas.chat.ui.viewmodel.ChatViewModel;

import unnamed.LceController;

public interface ChatView extends LceController<ChatViewModel, ChatView.ChatError> {
    void setInputText(String message);

    public enum ChatError {
        CONNECTION,
        NO_DATA,
        NO_AUTH,
        GENERAL
    }
}
