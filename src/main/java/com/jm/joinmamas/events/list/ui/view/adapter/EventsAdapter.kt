/*
 * Lists event cards and headers through a diff-based adapter, choosing the holder by the view type
 * each item reports. onCreateViewHolder inflates event_card for EventUiModel.VIEW_TYPE and
 * event_header for HeaderUiModel.VIEW_TYPE. onBindViewHolder casts the item to the matching model
 * and hands event holders the constructor's context, address lookup, image provider and click
 * callback. Any other view type or holder throws IllegalStateException.
 */
package com.jm.joinmamas.events.list.ui.view.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.jm.joinmamas.R
import com.jm.joinmamas.api.images.ImageProvider
import com.jm.joinmamas.base.ui.recyclerview.adapter.BaseDiffAdapter
import com.jm.joinmamas.base.ui.recyclerview.adapter.IBaseAdapterItem
import com.jm.joinmamas.matching.repository.location.AddressFromLocation

class EventsAdapter(private val context: Context,
                    private val addressFromLocation: AddressFromLocation,
                    private val imageProvider: ImageProvider,
                    private val cardClick: (String) -> Unit) : BaseDiffAdapter<IBaseAdapterItem>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            if (viewType == EventUiModel.VIEW_TYPE) EventUiViewHolder(parent.inflate(R.layout.event_card)) else
                if (viewType == HeaderUiModel.VIEW_TYPE) HeaderUiViewHolder(parent.inflate(R.layout.event_header)) else
                    throw IllegalStateException("EventsAdapter::onCreateViewHolder received unexpected type $viewType")

    /**
     * The cast relies on the item at this position having the type whose VIEW_TYPE created this
     * holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
            if (holder is EventUiViewHolder) holder.bind(context, getItem(position) as EventUiModel,
                    addressFromLocation, imageProvider, cardClick) else
                if (holder is HeaderUiViewHolder) holder.bind(getItem(position) as HeaderUiModel) else
                    throw IllegalStateException("EventsAdapter::onBindViewHolder cannot handle ${holder.javaClass.simpleName}")
}
