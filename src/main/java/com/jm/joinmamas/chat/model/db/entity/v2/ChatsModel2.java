package com.jm.joinmamas.chat.model.db.entity.v2;

import com.jm.joinmamas.chat.model.db.entity.MessageModel;
import com.jm.joinmamas.storage.storage.BaseModel;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

/**
 * The latest message the user has seen in each chat, by chat id. A chat whose last message is not
 * the one kept here has unread messages. Every change is saved at once.
 */
public class ChatsModel2 extends BaseModel {

    @SerializedName("latest_messages")
    private Map<String, MessageModel> latestMessages = new HashMap<>();

    /**
     * A copy, so callers may keep it while the model changes.
     */
    public synchronized Map<String, MessageModel> getLatestMessages() {
        return new HashMap<>(latestMessages);
    }

    public synchronized MessageModel getLatestMessage(String chatId) {
        return latestMessages.get(chatId);
    }

    /**
     * An older message than the one kept for the chat is ignored. Returns whether it was kept.
     */
    public synchronized boolean setLatestMessage(String chatId, MessageModel message) {
        MessageModel current = latestMessages.get(chatId);
        if (current != null && current.getTimestamp() != null && message.getTimestamp() != null
                && message.getTimestamp().before(current.getTimestamp())) {
            return false;
        }
        latestMessages.put(chatId, message);
        save();
        return true;
    }

    public synchronized void cleanUp() {
        latestMessages = new HashMap<>();
        save();
    }
}
