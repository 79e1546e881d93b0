package com.jm.joinmamas.events.api.entity

import unnamed.SerializedName

/**
 * List wrapper; the service maps events onward without a null check.
 */
data class EventsResponse(@SerializedName("events") val events: List<EventModel>?)
