/*
 * A Gson-mapped payload that holds a user under the key user.
 */
package com.jm.joinmamas.firebase.model

import com.jm.joinmamas.matching.api.entity.User

import com.google.gson.annotations.SerializedName

/**
 * Data-class equality and hashCode cover only user, not the inherited type.
 */
data class FirebaseBestMatchUserModel(
    @field:SerializedName("user")
    val user: User? = null
): FirebaseBaseModel()
