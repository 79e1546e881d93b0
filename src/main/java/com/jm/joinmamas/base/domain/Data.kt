/*
 * Immutable holder for an optional result, an optional error and a loading flag, all empty or
 * false by default.
 */
package com.jm.joinmamas.base.domain

data class Data<out T>(val data: T? = null, val error: Throwable? = null, val loading: Boolean = false)
