/*
 * Organizer or attendee entry inside EventModel, which Gson maps from snake_case keys and which
 * holds a nested profile Photo.
 */
package com.jm.joinmamas.events.api.entity

import com.jm.joinmamas.user.profile.api.entity.Photo
import com.google.gson.annotations.SerializedName

data class Person(
        @SerializedName("id") val id: String?,
        @SerializedName("first_name") val firstName: String?,
        @SerializedName("last_name") val lastName: String?,
        @SerializedName("photo") val photo: Photo?)
