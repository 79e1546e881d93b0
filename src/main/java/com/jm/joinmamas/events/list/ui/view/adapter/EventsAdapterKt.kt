/*
 * Inflates a layout with this ViewGroup's layout params without attaching it, as RecyclerView view
 * holders require.
 */
@file:JvmName("EventsAdapterKt")

package com.jm.joinmamas.events.list.ui.view.adapter

import android.support.annotation.LayoutRes
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

fun ViewGroup.inflate(@LayoutRes layoutRes: Int): View = LayoutInflater.from(this.context).inflate(layoutRes, this, false)
