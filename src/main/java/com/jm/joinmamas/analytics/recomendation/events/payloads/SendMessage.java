/*
 * Payload for event name contact2 that carries a chat id under key a and the message text under
 * key b.
 */
package com.jm.joinmamas.analytics.recomendation.events.payloads;

import com.google.gson.annotations.SerializedName;

public class SendMessage implements IPayload {
    @SerializedName("a")
    private String chatId;
    @SerializedName("b")
    private String messageText;

    public SendMessage(String chatId, String messageText) {
        this.chatId = chatId;
        this.messageText = messageText;
    }

    @Override
    public String getEventName() {
        return "contact2";
    }
}
