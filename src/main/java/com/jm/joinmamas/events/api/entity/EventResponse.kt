package com.jm.joinmamas.events.api.entity

import unnamed.SerializedName

/**
 * Single-event wrapper; event is null when the key is absent.
 */
data class EventResponse(@SerializedName("event") val event: EventModel?)
