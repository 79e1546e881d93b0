/*
 * Describes a header row for a recycler adapter: its display text and its id.
 */
package com.jm.joinmamas.events.list.ui.view.adapter

import com.jm.joinmamas.base.ui.recyclerview.viewholder.UiModel

import java.io.Serializable

class HeaderUiModel(
    val text: String,
    override val id: String,
) : UiModel, Serializable {

    override fun getViewType(): Int
        = VIEW_TYPE

    companion object {
        /**
         * String hashCode is deterministic, so this view type has the same value on every run.
         */
        val VIEW_TYPE = "HeaderUiModel".hashCode()
    }
}
