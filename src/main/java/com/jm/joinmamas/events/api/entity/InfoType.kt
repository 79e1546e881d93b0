/*
 * Detail level for event queries; toString gives the lowercase string that Retrofit sends.
 */
package com.jm.joinmamas.events.api.entity

enum class InfoType(private val value: String) {
    MAIN("main"),
    FULL("full");

    override fun toString(): String = value
}
