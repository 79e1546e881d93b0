/*
 * Gson-mapped event record shared by the list and single-event responses; every field except
 * totalAttendees is nullable, so a missing JSON key leaves that field null.
 */
package com.jm.joinmamas.events.api.entity

import com.jm.joinmamas.user.profile.api.entity.Photo
import com.google.gson.annotations.SerializedName
import java.util.Date

data class EventModel(
        @SerializedName("id") val id: String?,
        @SerializedName("title") val title: String?,
        @SerializedName("description") val description: String?,
        @SerializedName("latitude") val latitude: Double?,
        @SerializedName("longitude") val longitude: Double?,
        @SerializedName("url") val url: String?,
        @SerializedName("organizers") val organizers: List<Person>?,
        @SerializedName("event_photo") val photo: Photo?,
        @SerializedName("start_at") val startAt: Date?,
        @SerializedName("end_at") val endAt: Date?,
        @SerializedName("created_at") val createdAt: Date?,
        @SerializedName("personal_data") val personalData: List<PersonalData>?,
        @SerializedName("attendees") val attendees: List<Person>?,
        @SerializedName("chat_id") val chatId: String?,
        @SerializedName("total_attendees") val totalAttendees: Int)
