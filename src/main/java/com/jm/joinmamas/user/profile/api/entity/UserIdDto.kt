/*
 * Gson object holding a user id serialized under the "id" key.
 */
package com.jm.joinmamas.user.profile.api.entity

import com.google.gson.annotations.SerializedName

data class UserIdDto(@field:SerializedName("id")
                     val id: String)
