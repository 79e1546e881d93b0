/*
 * Time filter for event listings; serializedName is what EventsService sends as direction.
 */
package com.jm.joinmamas.events.api.entity

import com.google.gson.annotations.SerializedName

enum class Direction(val serializedName: String) {
    @SerializedName("past") PAST("past"),
    @SerializedName("future") FUTURE("future"),
    @SerializedName("all") ALL("all")
}
