/*
 * Binds one EventUiModel into a recycled event card. bind first resets whatever a previous item
 * left behind: it cancels any pending address lookup held in the CompositeSubscription, then
 * clears the location row's link handling, text and icon. It then fills in the title, the start
 * and end lines, the attendee count and the image. Finally it fills the location row either from
 * the event URL or, when there is no URL, from an asynchronous address lookup.
 */
package com.jm.joinmamas.events.list.ui.view.adapter

import android.content.Context
import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.jm.joinmamas.R
import com.jm.joinmamas.api.images.ImageProvider
import com.jm.joinmamas.matching.repository.location.AddressFromLocation
import com.jm.joinmamas.matching.repository.location.LocationDetailData
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class EventUiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val subscriptions = CompositeSubscription()

    val root: View = itemView.findViewById<CardView>(R.id.root)
    val image: ImageView = itemView.findViewById<ImageView>(R.id.eventImage)
    val title: TextView = itemView.findViewById<TextView>(R.id.eventTitle)
    val startAt: TextView = itemView.findViewById<TextView>(R.id.eventTimeText)
    val location: TextView = itemView.findViewById<TextView>(R.id.eventLocationText)
    val locationIcon: ImageView = itemView.findViewById<ImageView>(R.id.eventLocationIcon)
    val attendeesContainer: View = itemView.findViewById<LinearLayout>(R.id.eventAttendeesContainer)
    val attendeesText: TextView = itemView.findViewById<TextView>(R.id.eventAttendeesText)

    fun bind(context: Context, model: EventUiModel,
             addressFromLocation: AddressFromLocation,
             imageProvider: ImageProvider,
             cardClick: (eventId: String) -> Unit) {

        // Cancelling here stops a slow lookup for the card's previous event from overwriting this
        // event's location after the view is recycled.
        subscriptions.clear()
        location.movementMethod = null
        location.text = ""
        locationIcon.setImageDrawable(null)

        title.text = model.title

        val startAtFormatted = context.resources.getString(R.string.events_start_at_pattern, model.startDateTimeText)
        val endAtFormatted = context.resources.getString(R.string.events_end_at_pattern, model.endDateTimeText)
        // Start and end share one TextView on two lines, and each is formatted by its own string
        // pattern.
        startAt.text = "$startAtFormatted\n$endAtFormatted"
        model.attendeesNumberText.let {
            // Plain let passes null through, so a null or an empty count both hide the container.
            if (it.isNullOrEmpty()) attendeesContainer.visibility = View.GONE
            else {
                attendeesContainer.visibility = View.VISIBLE
                attendeesText.text = it
            }
        }

        val imageId = model.photoId
        // Index 0 becomes the width and index 1 the height, so [640, 480] gives 640 and 480; a
        // null array gives null for both.
        val (width, height) = model.dimensions.let { it?.get(0) to it?.get(1) }
        imageProvider.loadPhotoIdWithSize(image, imageId, R.drawable.ic_camera, width, height)

        // A URL takes precedence: the lookup runs only for an event that has a location and no
        // URL.
        model.addessLocation?.takeIf { model.eventUrlText == null }?.let { addessLocation ->
            location.movementMethod = null
            // The lookup runs on the io scheduler and its result is applied on the main thread.
            // "..." shows while it is pending, and the no_location string replaces it on error.
            subscriptions.add(addressFromLocation
                    .getDetailsForLocationMode(addessLocation, false)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { location.text = "..." }
                    .subscribe({ locationData: LocationDetailData ->
                        location.text = locationData.addressForEventCard
                        locationIcon.setImageDrawable(context.getDrawable(R.drawable.ic_near_me_black_20dp))
                    }, { location.text = context.resources.getString(R.string.no_location) })
            )
        }

        model.eventUrlText?.let {
            // LinkMovementMethod makes links in the URL text respond to taps, and the cast icon
            // takes the place of the location icon.
            location.movementMethod = LinkMovementMethod.getInstance()
            locationIcon.setImageDrawable(context.getDrawable(R.drawable.ic_cast_20dp))
            location.text = it
        }

        // The listener is replaced on each bind, so a click reports the id of the item currently
        // bound.
        root.setOnClickListener {
            cardClick(model.id)
        }
    }
}
