/*
 * A Gson-mapped base for payloads, whose subclasses add their own fields next to the shared type.
 */
package com.jm.joinmamas.firebase.model

import com.google.gson.annotations.SerializedName

open class FirebaseBaseModel {
    @field:SerializedName("type")
    var type: String? = null
        /**
         * Only Gson reflection or this class can fill the value.
         */
        private set
}
