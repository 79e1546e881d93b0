package com.jm.joinmamas.firebase.model

import unnamed.xm

open class FirebaseBaseModel {
    @field:xm(a = "type")
    var type: String? = null
        /**
         * The setter is private, so subclasses and outside code can only read type, never assign
         * it.
         */
        private set
}
