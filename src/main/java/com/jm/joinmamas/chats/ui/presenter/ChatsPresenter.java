/*
 * Contract the chats view uses to drive its presenter: load the chat list, react to a tapped row,
 * and open the chat whose id came with a push.
 */
package com.jm.joinmamas.chats.ui.presenter;

import com.jm.joinmamas.chats.ui.view.ChatsView;
import com.jm.joinmamas.chats.ui.viewmodel.ChatViewModel;

import unnamed.MvpPresenter;

public interface ChatsPresenter extends MvpPresenter<ChatsView> {

    void loadChats();

    void onChatClicked(ChatViewModel chat);

    void openChatFromPush(String chatId);
}
