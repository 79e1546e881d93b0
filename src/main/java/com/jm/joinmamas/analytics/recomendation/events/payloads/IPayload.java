/*
 * Contract for event payloads: Event takes its name from getEventName.
 */
package com.jm.joinmamas.analytics.recomendation.events.payloads;

public interface IPayload {
    String getEventName();
}
