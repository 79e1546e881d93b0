/*
 * Wraps a nullable value in Optional: null becomes None, any other value becomes Some.
 */
package com.jm.joinmamas.utils

fun <T> of(o: T?): Optional<T> =
    if (o == null) None
    else Some(o)
