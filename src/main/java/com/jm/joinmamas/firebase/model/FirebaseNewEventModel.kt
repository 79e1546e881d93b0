package com.jm.joinmamas.firebase.model

import com.jm.joinmamas.events.api.entity.EventModel

import unnamed.xm

/**
 * As a data class, its equals and hashCode compare only event and ignore the inherited type.
 */
data class FirebaseNewEventModel(
    @field:xm(a = "event")
    val event: EventModel? = null
): FirebaseBaseModel()
