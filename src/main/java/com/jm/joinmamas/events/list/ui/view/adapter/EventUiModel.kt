/*
 * Holds the display-ready text, photo, size and location for one event card, and reports its view
 * type to the adapter.
 */
package com.jm.joinmamas.events.list.ui.view.adapter

import com.jm.joinmamas.base.ui.recyclerview.viewholder.UiModel
import com.jm.joinmamas.user.model.profile.Location
import java.io.Serializable

class EventUiModel(
        override val id: String,
        val title: String,
        val subtitle: String?,
        val photoId: Int?,
        val dimensions: IntArray?,
        val startDateTimeText: String,
        val endDateTimeText: String,
        val attendeesNumberText: String?,
        val addessLocation: Location?,
        val eventUrlText: String?
) : UiModel, Serializable {
    override fun getViewType(): Int = VIEW_TYPE

    companion object {
        /**
         * This is a hash of the simple class name, so it is the same for every instance; the
         * adapter compares view types against it.
         */
        val VIEW_TYPE = EventUiModel::class.java.simpleName.hashCode()
    }
}
