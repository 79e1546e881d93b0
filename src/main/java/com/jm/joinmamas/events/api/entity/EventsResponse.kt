/*
 * Event list response body; fetchEvents emits its events list, which may be null.
 */
package com.jm.joinmamas.events.api.entity

import com.google.gson.annotations.SerializedName

data class EventsResponse(@SerializedName("events") val events: List<EventModel>?)
