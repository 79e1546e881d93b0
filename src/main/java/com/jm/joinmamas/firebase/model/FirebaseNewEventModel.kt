/*
 * A Gson-mapped payload that holds an event under the key event.
 */
package com.jm.joinmamas.firebase.model

import com.jm.joinmamas.events.api.entity.EventModel

import com.google.gson.annotations.SerializedName

/**
 * Data-class equality and hashCode cover only event, not the inherited type.
 */
data class FirebaseNewEventModel(
    @field:SerializedName("event")
    val event: EventModel? = null
): FirebaseBaseModel()
