package com.jm.joinmamas.chat.ui.presenter;

import com.jm.joinmamas.chat.ui.view.ChatView;
import com.jm.joinmamas.chat.ui.viewmodel.MessageViewModel;

import unnamed.MvpPresenter;

/**
 * Contract for a chat screen presenter. Scroll reports drive history paging, and the other calls
 * cover the initial load and sending or resending messages.
 */
public interface ChatPresenter extends MvpPresenter<ChatView> {
    /**
     * Both arguments are list positions; the implementation pages in older history when
     * firstVisibleItem nears the top.
     */
    void onScrolled(int firstVisibleItem, int lastVisibleItem);

    void resendMessage(MessageViewModel m);

    void sendMessage(String text);

    void loadInitialMessages();
}
