package com.jm.joinmamas.user.profile.api.entity

import unnamed.JsonField

/**
 * Serializes as an id object nested under the "user" key.
 */
data class DeleteUserDto(@field:JsonField("user")
                         val user: UserIdDto)
