/*
 * Sealed root shared by Some, which wraps a non-null value, and None, the empty case.
 */
package com.jm.joinmamas.utils

sealed class Optional<out T> {
    companion object
}
