/*
 * Pairs a payload with its event name, which it takes from the payload, and with its creation time
 * in epoch milliseconds; EventLogFileManager turns it into a log line.
 */
package com.jm.joinmamas.analytics.recomendation.events;

import com.jm.joinmamas.analytics.recomendation.events.payloads.IPayload;

import java.io.Serializable;
import java.util.Date;

public class Event<T extends IPayload> implements Serializable {
    private String name;
    private long timestamp;
    private T payload;

    /**
     * A null payload throws here, because its name is read first.
     */
    public Event(T payload) {
        this.name = payload.getEventName();
        this.payload = payload;
        this.timestamp = new Date().getTime();
    }

    public String getName() {
        return name;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public T getPayload() {
        return payload;
    }
}
