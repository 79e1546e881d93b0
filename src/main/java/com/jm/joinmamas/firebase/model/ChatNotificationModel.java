package com.jm.joinmamas.firebase.model;

/**
 * One line of the unread-chats notification: the last message of a chat, its time in
 * milliseconds (0 when the server date could not be read) and the sender's display name.
 */
public class ChatNotificationModel {

    private String text;
    private long timestamp;
    private String sender;

    public ChatNotificationModel(String text, long timestamp, String sender) {
        this.text = text;
        this.timestamp = timestamp;
        this.sender = sender;
    }

    public String getText() {
        return text;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSender() {
        return sender;
    }
}
