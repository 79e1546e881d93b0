/*
 * Holds one row of the chats list: the chat id, the last message's id, time, body and whether the
 * current user sent it, plus the other participant's id, name, surname and photo id and a read
 * flag. ChatsMapperImpl fills it through the setters and keeps it only when isEmpty is false. It
 * is Serializable, so any field type added here must be serializable too.
 */
package com.jm.joinmamas.chats.ui.viewmodel;

import com.jm.joinmamas.utils.StringUtils;

import java.io.Serializable;
import java.util.Date;

import unnamed.Emptyable;

public class ChatViewModel implements Emptyable, Serializable {

    private String chatId;
    private Date lastMessageAt;
    private String lastMessageBody;

    private String lastMessageId;

    private String userId;
    /**
     * Boxed, so it stays null on a row built with the no-arg constructor when no last message was
     * set; callers that unbox getLasMessageMine must allow for that.
     */
    private Boolean isLasMessageMine;

    private String name;
    private String surname;

    private Integer photoId;

    /**
     * Primitive, so it is false unless set.
     */
    private boolean isRead;

    /**
     * Used by ChatsMapperImpl, which fills the fields one at a time through the setters.
     */
    public ChatViewModel() {
    }

    public ChatViewModel(String chatId,
                         Date lastMessageAt,
                         String lastMessageBody,
                         String lastMessageId,
                         String userId,
                         boolean isLasMessageMine,
                         String name,
                         String surname,
                         Integer photoId,
                         boolean isRead) {
        this.chatId = chatId;
        this.lastMessageAt = lastMessageAt;
        this.lastMessageBody = lastMessageBody;
        this.lastMessageId = lastMessageId;
        this.userId = userId;
        this.isLasMessageMine = isLasMessageMine;
        this.name = name;
        this.surname = surname;
        this.photoId = photoId;
        this.isRead = isRead;
    }

    public String getLastMessageId() {
        return lastMessageId;
    }

    public void setLastMessageId(String lastMessageId) {
        this.lastMessageId = lastMessageId;
    }

    public String getChatId() {
        return chatId;
    }

    public Date getLastMessageAt() {
        return lastMessageAt;
    }

    public String getLastMessageBody() {
        return lastMessageBody;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public Integer getPhotoId() {
        return photoId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setLastMessageAt(Date lastMessageAt) {
        this.lastMessageAt = lastMessageAt;
    }

    public void setLastMessageBody(String lastMessageBody) {
        this.lastMessageBody = lastMessageBody;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setPhotoId(Integer photoId) {
        this.photoId = photoId;
    }

    public Boolean getLasMessageMine() {
        return isLasMessageMine;
    }

    public void setLastMessageMine(Boolean isLasMessageMine) {
        this.isLasMessageMine = isLasMessageMine;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    @Override
    public boolean isEmpty() {
        // A row is empty, and ChatsMapperImpl drops it, when no other participant was matched
        // (userId empty by StringUtils.isEmpty) or when the last message time or body is missing.
        return StringUtils.isEmpty(userId) || lastMessageAt == null || lastMessageBody == null;
    }

    public boolean hasNoMessages() {
        // Checks only the time, so a row with a time but a null body reports having messages while
        // isEmpty is still true.
        return lastMessageAt == null;
    }
}
