/*
 * Holds a header row's view and copies a HeaderUiModel's text into its title.
 */
package com.jm.joinmamas.events.list.ui.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.jm.joinmamas.R

class HeaderUiViewHolder(
    itemView: View,
) : RecyclerView.ViewHolder(itemView) {

    /**
     * This is looked up once at construction, so the inflated layout must contain eventTitle.
     */
    val title: TextView = itemView.findViewById(R.id.eventTitle)

    fun bind(model: HeaderUiModel) {
        title.text = model.text
    }
}
