/*
 * Single-event response body; EventsService.fetchEvent emits its event field.
 */
package com.jm.joinmamas.events.api.entity

import com.google.gson.annotations.SerializedName

data class EventResponse(@SerializedName("event") val event: EventModel?)
