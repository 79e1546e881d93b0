/*
 * Two-value Serializable enum, so a state can be stored wherever Java serialization is accepted.
 */
package com.jm.joinmamas.auth.base

import java.io.Serializable

enum class GdprItemState : Serializable {
    VISIBLE_ENABLE_NEXT,
    VISIBLE_DISABLE_NEXT
}
