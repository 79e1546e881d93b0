package com.jm.joinmamas.user.profile.api.entity

import unnamed.JsonField

/**
 * Serialized under the JSON key "id" through the field annotation.
 */
data class UserIdDto(@field:JsonField("id")
                     val id: String)
