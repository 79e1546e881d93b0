package com.jm.joinmamas.analytics.recomendation.events.payloads;

import unnamed.xm;

/**
 * The message text is written into the local log file and uploaded with it.
 */
public class SendMessage implements IPayload {
    @xm(a = "a")
    private String chatId;
    @xm(a = "b")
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
