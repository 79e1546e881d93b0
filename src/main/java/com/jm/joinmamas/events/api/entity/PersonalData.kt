/*
 * Item of an event's personal_data list: a type string and whether it is required.
 */
package com.jm.joinmamas.events.api.entity

import com.google.gson.annotations.SerializedName

data class PersonalData(
        @SerializedName("type") val type: String?,
        @SerializedName("required") val required: Boolean)
