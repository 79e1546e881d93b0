package com.jm.joinmamas.chat.model.entity

import com.google.gson.annotations.SerializedName

/**
 * status defaults to null, so the class can be built without arguments.
 */
data class UnreadStatusResponse (
        @field:SerializedName("status") val status: String? = null
)
