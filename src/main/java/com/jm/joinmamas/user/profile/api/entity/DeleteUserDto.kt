/*
 * Gson request body that nests a user id object under the "user" key.
 */
package com.jm.joinmamas.user.profile.api.entity

import com.google.gson.annotations.SerializedName

data class DeleteUserDto(@field:SerializedName("user")
                         val user: UserIdDto)
