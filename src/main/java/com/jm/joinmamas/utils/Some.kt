/*
 * Non-empty case of Optional, compared and hashed by its wrapped value.
 */
package com.jm.joinmamas.utils

class Some<T : Any>(val value: T) : Optional<T>() {
    override fun toString() = "Some($value)"

    /**
     * Equality follows the values, e.g. Some(1) == Some(1), consistent with hashCode below.
     */
    override fun equals(other: Any?): Boolean = (this === other) ||
            (other is Some<*> && (this.value == other.value))

    override fun hashCode(): Int = value.hashCode()
}
