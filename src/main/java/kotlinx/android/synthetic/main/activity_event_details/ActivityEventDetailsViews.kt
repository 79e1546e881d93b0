/*
 * Extension properties on Activity that look each view up by id every time they are read, with no
 * caching. Every getter asserts non-null with !!, so reading one before setContentView, or from an
 * activity whose layout lacks that id, throws NullPointerException.
 */
package kotlinx.android.synthetic.main.activity_event_details

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.jm.joinmamas.R

// The views of layout activity_event_details that EventDetailsActivity uses, found by id in the
// activity's content view (what the Kotlin Android Extensions plugin generated).

val Activity.eventImage: ImageView get() = findViewById<ImageView>(R.id.eventImage)!!

/**
 * Each read repeats the view-tree search, so code that reads a property in a loop may keep the
 * result in a local.
 */
val Activity.eventTitle: TextView get() = findViewById<TextView>(R.id.eventTitle)!!

val Activity.eventDescription: TextView get() = findViewById<TextView>(R.id.eventDescription)!!

val Activity.eventTimeText: TextView get() = findViewById<TextView>(R.id.eventTimeText)!!

val Activity.eventLocationTextContainer: LinearLayout get() = findViewById<LinearLayout>(R.id.eventLocationTextContainer)!!

val Activity.eventLocationIcon: ImageView get() = findViewById<ImageView>(R.id.eventLocationIcon)!!

val Activity.eventLocationText: TextView get() = findViewById<TextView>(R.id.eventLocationText)!!

val Activity.eventAttendeesContainer: LinearLayout get() = findViewById<LinearLayout>(R.id.eventAttendeesContainer)!!

val Activity.eventAttendeesText: TextView get() = findViewById<TextView>(R.id.eventAttendeesText)!!

/**
 * Declared on every Activity, so it finds R.id.progress in whatever layout the calling activity
 * has set, not only this one.
 */
val Activity.progress: ProgressBar get() = findViewById<ProgressBar>(R.id.progress)!!

val Activity.events_coming_soon_telegram_button: LinearLayout get() = findViewById<LinearLayout>(R.id.events_coming_soon_telegram_button)!!

val Activity.events_coming_soon_telegram_icon: ImageView get() = findViewById<ImageView>(R.id.events_coming_soon_telegram_icon)!!

val Activity.events_coming_soon_telegram_text: TextView get() = findViewById<TextView>(R.id.events_coming_soon_telegram_text)!!

val Activity.events_coming_soon_whatsapp_button: LinearLayout get() = findViewById<LinearLayout>(R.id.events_coming_soon_whatsapp_button)!!

val Activity.events_coming_soon_whatsapp_icon: ImageView get() = findViewById<ImageView>(R.id.events_coming_soon_whatsapp_icon)!!

val Activity.events_coming_soon_whatsapp_text: TextView get() = findViewById<TextView>(R.id.events_coming_soon_whatsapp_text)!!

/**
 * The mail button has only its LinearLayout here; unlike the other two coming-soon buttons it has
 * no icon or text property.
 */
val Activity.events_coming_soon_mail_button: LinearLayout get() = findViewById<LinearLayout>(R.id.events_coming_soon_mail_button)!!
