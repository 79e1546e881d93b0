/*
 * Singleton empty case of Optional; every absent value shares this one instance.
 */
package com.jm.joinmamas.utils

object None : Optional<Nothing>() {
    override fun toString() = "None"
}
