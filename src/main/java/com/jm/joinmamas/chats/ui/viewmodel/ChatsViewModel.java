/*
 * Wraps the list of chat rows shown on the chats screen; it is the data type ChatsViewState is
 * parameterised with.
 */
package com.jm.joinmamas.chats.ui.viewmodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.Emptyable;

public class ChatsViewModel implements Emptyable, Serializable {

    private List<ChatViewModel> chats;

    public ChatsViewModel() {
        this.chats = new ArrayList<>();
    }

    /**
     * Keeps the given list itself, so later addChat calls change the caller's list.
     */
    public ChatsViewModel(List<ChatViewModel> chats) {
        this.chats = chats;
    }

    public List<ChatViewModel> getChats() {
        return chats;
    }

    public void setChats(List<ChatViewModel> chats) {
        this.chats = chats;
    }

    public void addChat(ChatViewModel chat) {
        this.chats.add(chat);
    }

    @Override
    public boolean isEmpty() {
        return chats.size() == 0;
    }

}
