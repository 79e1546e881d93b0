/*
 * Represents one chat message: its text, whether the user sent it, its timestamp and an int state.
 * State and date can change, so a pending message can be updated in place. equals and hashCode
 * cover all four fields, so the same text and date with a different state is a different message.
 * Both call methods on date, so date must not be null.
 */
package com.jm.joinmamas.chat.ui.viewmodel;

import java.io.Serializable;
import java.util.Date;

public class MessageViewModel implements Serializable {

    private String text;
    private boolean isMe;
    private Date date;
    private int state;

    public MessageViewModel(String text, boolean isMe, Date date, int state) {
        this.state = state;
        this.text = text;
        this.isMe = isMe;
        this.date = date;
    }

    public String getText() {
        return text;
    }

    public boolean isMe() {
        return isMe;
    }

    public Date getDate() {
        return date;
    }

    public int getState() {
        return state;
    }

    /**
     * Changing state or date alters hashCode and equality, which matters if the message is used as
     * a key in a hash-based collection.
     */
    public void setState(int state) {
        this.state = state;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MessageViewModel that = (MessageViewModel) o;

        if (state != that.state) return false;
        if (isMe != that.isMe) return false;
        if (text != null ? !text.equals(that.text) : that.text != null) return false;
        return date.equals(that.date);

    }

    @Override
    public int hashCode() {
        int result = state;
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (isMe ? 1 : 0);
        result = 31 * result + date.hashCode();
        return result;
    }

    /**
     * Declares no constants, so the state values used elsewhere are plain ints.
     */
    public interface States {

    }

}
