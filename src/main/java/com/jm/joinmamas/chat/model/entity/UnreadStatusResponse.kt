package com.jm.joinmamas.chat.model.entity

import unnamed.xm

/**
 * status defaults to null, so the class can be built without arguments.
 */
data class UnreadStatusResponse (
        @field:xm(a = "status") val status: String? = null
)
