/*
 * Defines a callback type that takes a FirebaseBaseModel or any subtype and returns nothing.
 */
@file:JvmName("TypesKt")

package com.jm.joinmamas.firebase.model

internal typealias FirebaseNotificationCallback = (firebaseNotification: FirebaseBaseModel) -> Unit
