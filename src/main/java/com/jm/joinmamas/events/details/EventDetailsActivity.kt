/*
 * Shows the details of one event, loaded either by id through EventsManager or from a Base64 JSON
 * payload carried by a push notification; with neither, the screen closes at once. onCreate takes
 * its dependencies from the app component, wires the Telegram, WhatsApp and mail buttons, then
 * picks a source. Both paths end in bindEvent, which fills the image, text, times, location and
 * attendee count. The event fetch and the reverse geocoding run as Rx subscriptions held in one
 * CompositeSubscription, which onDestroy clears.
 */
package com.jm.joinmamas.events.details

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Toast

import com.jm.joinmamas.JmApp
import com.jm.joinmamas.R
import com.jm.joinmamas.api.images.ImageProvider
import com.jm.joinmamas.events.api.entity.EventModel
import com.jm.joinmamas.events.domain.EventsManager
import com.jm.joinmamas.firebase.model.FirebaseNewEventModel
import com.jm.joinmamas.imageview.ui.view.ImageViewActivity
import com.jm.joinmamas.matching.repository.location.AddressFromLocation
import com.jm.joinmamas.user.model.profile.Location
import com.jm.joinmamas.utils.MailUtils
import com.jm.joinmamas.utils.getAppIconAndLabel
import com.jm.joinmamas.utils.getPrimaryLocaleId
import com.jm.joinmamas.utils.getSecondaryLocaleId
import com.jm.joinmamas.utils.telegramInviteIntent
import com.jm.joinmamas.utils.whatsAppInviteIntent
import com.jm.joinmamas.utils.codec.binary.Base64

import java.util.Locale

import kotlinx.android.synthetic.main.activity_event_details.*

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper

import unnamed.BaseActivity
import unnamed.RxTransformers
import rx.subscriptions.CompositeSubscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class EventDetailsActivity : BaseActivity() {

  /**
   * Assigned in onCreate before loadEvent or bindEvent can run, which both rely on these lateinit
   * fields.
   */
  private lateinit var imageProvider: ImageProvider
  private lateinit var eventsManager: EventsManager
  private lateinit var addressFromLocation: AddressFromLocation

  override fun getLayoutId(): Int {
    return R.layout.activity_event_details
  }

  override fun attachBaseContext(newBase: Context) {
    // Wrapping the base context lets Calligraphy apply its fonts to the views this activity
    // inflates.
    super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
  }

  override fun setupToolbar() {
    toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
    toolbar.title = " "
    toolbar.setNavigationOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        finish()
      }
    })
  }

  /**
   * Collects the fetch and geocoding subscriptions so onDestroy can drop them together.
   */
  private val compositeDisposable = CompositeSubscription()

  companion object {
    val KEY_EVENT_ID = "KEY_EVENT_ID"

    // The id goes under KEY_EVENT_ID, which onCreate checks before it looks for a push payload.
    fun start(context: Context, id: String) {
      val intent = Intent(context, EventDetailsActivity::class.java)
      intent.putExtra(KEY_EVENT_ID, id)
      context.startActivity(intent)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    imageProvider = JmApp.componentOf(this).imageProvider
    eventsManager = JmApp.componentOf(this).eventsManager
    addressFromLocation = AddressFromLocation(
        Geocoder(this, Locale.getDefault()))

    // Base64-encoded event JSON delivered by a push notification
    val eventPushData = intent.extras?.getString("payload")

    // Runs whatever the event source is, so the buttons are wired even if the activity then
    // finishes.
    this.bindSocialGroupsAndHandlers(this)

    // An id takes precedence, so when an id and a payload are both present, only the id is used.
    if (intent.getStringExtra(KEY_EVENT_ID) != null) {
      val id = intent.getStringExtra(KEY_EVENT_ID)
      loadEvent(id = id)
    } else if (eventPushData != null) {
      bindFirebaseEvent(eventPushData)
    } else {
      this.finish()
    }
  }

  private fun bindFirebaseEvent(base64EventPushData: String) {
    // The payload is Base64 text that decodes to UTF-8 JSON; a null parse result or a missing
    // event yields null, and bindEvent then finishes the activity.
    val data = Base64.decodeBase64(base64EventPushData)
        .toString(Charsets.UTF_8)
    val eventModel = JmApp.componentOf(this).gson
        .fromJson(data, FirebaseNewEventModel::class.java)?.event
    bindEvent(eventModel)
  }

  @SuppressLint("SetTextI18n")
  private fun bindEvent(model: EventModel?) {
    model?.let {
      eventImage.visibility = if (it.photo != null) View.VISIBLE else View.GONE
      if (it.photo != null) {
        eventImage.visibility = View.VISIBLE

        // The first and second entries of dimensions are passed as the size hints; a null
        // dimensions list passes null for both.
        imageProvider.loadPhotoIdWithSize(
            eventImage,
            it.photo?.id,
            R.drawable.ic_camera,
            it.photo?.dimensions?.get(0),
            it.photo?.dimensions?.get(1))

        eventImage.setOnClickListener(object : View.OnClickListener {
          override fun onClick(v: View?) {
            ImageViewActivity.start(this@EventDetailsActivity, it.photo)
          }

        })
      } else {
        eventImage.visibility = View.GONE
      }

      // Full weekday and month names, a 12-hour clock and an AM/PM marker, all in the device
      // locale.
      val dateFormat = java.text.SimpleDateFormat("EEEE, MMMM d, h:mm a", Locale.getDefault())

      eventTitle.text = it.title
      eventDescription.text = it.description
      eventDescription.movementMethod = LinkMovementMethod.getInstance()

      // A missing start or end time becomes an empty string, so the pattern string still renders,
      // just with a blank value.
      val startDate = it.startAt?.let { d -> dateFormat.format(d) } ?: ""
      val endDate = it.endAt?.let { d -> dateFormat.format(d) } ?: ""

      val startString = resources.getString(R.string.events_start_at_pattern, startDate)
      val endString = resources.getString(R.string.events_end_at_pattern, endDate)

      eventTimeText.text = "${startString}\n${endString}"

      // Both coordinates must be present; otherwise the row shows the event url as a clickable
      // link with the cast icon instead of an address.
      val hasCoordinates = it.latitude != null && it.longitude != null

      if (hasCoordinates) {
        // Geocoding runs on the io scheduler and updates views on the main thread; "..." shows
        // while it is pending.
        compositeDisposable.add(addressFromLocation
            .getDetailsForLocationMode(Location(it.latitude!!, it.longitude!!), false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
              eventLocationText.text = "..."
            }
            .subscribe({ data ->
              eventLocationText.text = data.addressForEventCard
              eventLocationIcon.setImageDrawable(getDrawable(R.drawable.ic_near_me_black_20dp))
              eventLocationTextContainer.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                  // Builds a geo URI that centres on the coordinates and labels the pin with the
                  // URL-encoded title, e.g. 52.5, 13.4 and "Park Walk" give
                  // geo:52.5,13.4?q=52.5,13.4(Park%20Walk).
                  val intent = Intent(Intent.ACTION_VIEW,
                      Uri.parse("geo:${it.latitude},${it.longitude}?q=${it.latitude},${it.longitude}(${Uri.encode(it.title)})"))
                  startActivity(intent)
                }

              })

            }, { e ->
              eventLocationText.text = getString(R.string.no_location)
            }))
      } else {
        eventLocationIcon.setImageDrawable(getDrawable(R.drawable.ic_cast_20dp))
        eventLocationText.text = model.url
        eventLocationText.movementMethod = LinkMovementMethod.getInstance()
      }

      // When the list has items, its size fills the pattern, e.g. three attendees put "3" into
      // event_number_of_attendees_pattern.
      if (!it.attendees.isNullOrEmpty()) {
        eventAttendeesContainer.visibility = View.VISIBLE
        eventAttendeesText.text = resources.getString(R.string.event_number_of_attendees_pattern, it.attendees.size.toString())

      } else {
        eventAttendeesContainer.visibility = View.GONE
      }

    } ?: this.finish()
  }

  override fun onDestroy() {
    // Clearing unsubscribes pending work, so no late fetch or geocoding result writes to views of
    // a destroyed activity.
    compositeDisposable.clear()
    super.onDestroy()
  }

  private fun loadEvent(id : String) {
    compositeDisposable.add(eventsManager
        .fetchEvent(id)
        .compose(RxTransformers.schedulers())
        .compose(RxTransformers.loading(
            Runnable { progress.visibility = View.VISIBLE },
            Runnable { progress.visibility = View.GONE }))
        .subscribe(
            { data ->

              when {
                // Branch order matters: an error wins even if data is present, data binds next,
                // and a result with neither data nor error finishes only once loading is false;
                // while loading is still true, the next emission is awaited.
                data.error != null -> {
                  Toast.makeText(this, getString(R.string.error_general), Toast.LENGTH_SHORT)
                      .show()
                  finish()
                }
                data.data != null -> {
                  bindEvent(data.data)
                }
                !data.loading -> {
                  finish()
                }
              }

            },
            { error ->
              Toast.makeText(this, getString(R.string.error_general), Toast.LENGTH_SHORT).show()
              finish()
            }))
  }

    fun bindSocialGroupsAndHandlers(context: Context) {
        run {

            // The Telegram button is shown only when an invite intent exists and a Telegram client
            // is installed; the official package is checked first and the alternate client second,
            // and the button takes the icon and label of whichever is found.
            val intent = telegramInviteIntent(context, getPrimaryLocaleId())
            if (intent != null) {
                val appData = getAppIconAndLabel(context, "org.telegram.messenger")
                if (appData != null) {
                    val icon = appData.first
                    val label = appData.second
                    events_coming_soon_telegram_button.visibility = View.VISIBLE
                    events_coming_soon_telegram_icon.setImageDrawable(icon)
                    events_coming_soon_telegram_text.text = label
                    events_coming_soon_telegram_button.setOnClickListener { context.startActivity(intent) }
                } else {
                    // The fallback client opens the same invite intent; if neither package is
                    // installed, the button's visibility is left as the layout sets it.
                    val appData = getAppIconAndLabel(context, "org.thunderdog.challegram")
                    if (appData != null) {
                        val icon = appData.first
                        val label = appData.second
                        events_coming_soon_telegram_button.visibility = View.VISIBLE
                        events_coming_soon_telegram_icon.setImageDrawable(icon)
                        events_coming_soon_telegram_text.text = label
                        events_coming_soon_telegram_button.setOnClickListener { context.startActivity(intent) }
                    }
                }
            }
        }


        run {

            // Same scheme for WhatsApp, but with the secondary locale id and only one package
            // checked.
            val intent = whatsAppInviteIntent(context, getSecondaryLocaleId())
            if (intent != null) {
                val appData = getAppIconAndLabel(context, "com.whatsapp")
                if (appData != null) {
                    val icon = appData.first
                    val label = appData.second
                    events_coming_soon_whatsapp_button.visibility = View.VISIBLE
                    events_coming_soon_whatsapp_icon.setImageDrawable(icon)
                    events_coming_soon_whatsapp_text.text = label
                    events_coming_soon_whatsapp_button.setOnClickListener { context.startActivity(intent) }
                }
            }
        }

        run {
            // The mail button is wired in every case; it opens a message to the
            // send_feedback_email address with the create_event_subject subject.
            events_coming_soon_mail_button.setOnClickListener {
                MailUtils.sendEmail(context,
                        context.getString(R.string.send_feedback_email),
                        context.getString(R.string.create_event_subject))
            }
        }
    }
}
