/*
 * Loads nearby events for the device location and shows them as a month-by-month list under a line
 * of address text. A location from GetLocation fans out into two requests, an address lookup and
 * an event fetch. These are zipped into one pair that fills the shared EventsViewModel before the
 * view is told to render it. Errors go through handleError, which reaches the view's resolution
 * flow or the HandleError chain built in attachView, so attachView should run before loading
 * starts.
 */
package com.jm.joinmamas.events.list.ui.presenter

import android.content.Context
import android.os.Bundle

import com.jm.joinmamas.R
import com.jm.joinmamas.api.utils.RetrofitErrorMapper
import com.jm.joinmamas.base.CheckViewModelOperator
import com.jm.joinmamas.base.ui.recyclerview.viewholder.UiModel
import com.jm.joinmamas.events.api.entity.EventModel
import com.jm.joinmamas.events.details.EventDetailsActivity
import com.jm.joinmamas.events.domain.EventsManager
import com.jm.joinmamas.events.list.ui.view.EventsView
import com.jm.joinmamas.events.list.ui.view.adapter.EventUiModel
import com.jm.joinmamas.events.list.ui.view.adapter.HeaderUiModel
import com.jm.joinmamas.events.list.ui.viewmodel.EventsViewModel
import com.jm.joinmamas.matching.repository.location.AddressFromLocation
import com.jm.joinmamas.matching.repository.location.exceptions.LocationErrorMapper
import com.jm.joinmamas.matching.repository.location.exceptions.LocationPermissionRequiredException
import com.jm.joinmamas.matching.repository.location.exceptions.ResolutionRequiredException
import com.jm.joinmamas.matching.ui.interactor.GetLocation
import com.jm.joinmamas.matching.ui.interactor.exceptions.BaseErrorMapper
import com.jm.joinmamas.user.location.CurrentLocationManager
import com.jm.joinmamas.user.model.profile.Location
import com.jm.joinmamas.utils.error.HandleError

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import unnamed.RxTransformers
import unnamed.Acceptor
import rx.Observable
import rx.subscriptions.CompositeSubscription

/**
 * Presenter that keeps a view reference only between attachView and detachView; results that
 * arrive while detached still update the view model, but every view call is skipped.
 */
class EventsPresenterImpl(
    private val context: Context,
    private val currentLocationManager: CurrentLocationManager,
    private val eventsManager: EventsManager,
    private val profileLocation: GetLocation,
    private val currentLocation: GetLocation,
    private val addressFromLocation: AddressFromLocation
) : Acceptor<EventsViewModel>, EventsPresenter {

    /**
     * Holds every load started by init or loadEvents; each call adds one more subscription, and
     * destroy clears them all.
     */
    private val subscriptions =
        CompositeSubscription()

    /**
     * One instance is reused across loads, so each successful load overwrites the location text
     * and items of the previous one.
     */
    private val viewModel = EventsViewModel()

    private var view: EventsView? = null

    /**
     * Stays null until attachView runs, so an error that reaches handleError before that is
     * dropped.
     */
    private var errorHandler: HandleError<EventsView.EventsError>? = null

    /**
     * Set once and never reset, so only the first missing-permission error for this presenter goes
     * to handleError.
     */
    private var permissionRequested = false

    override fun attachView(view: EventsView) {
        this.view = view

        // The mappers are registered in this order before the handler is built for this view.
        errorHandler =
            HandleError.create(view, EventsView.EventsError::class.java)
                .addMapper(LocationErrorMapper.get())
                .addMapper(RetrofitErrorMapper.get())
                .addMapper(BaseErrorMapper.get())
                .build()
    }

    /**
     * Running loads are not cancelled here; their later view calls become no-ops through the null
     * check.
     */
    override fun detachView() {
        this.view = null
    }

    override fun init(savedInstanceState: Bundle?, persistentState: Bundle?) {
        requestEventsForCurrentLocation(currentLocation, true)
    }

    override fun saveState(outState: Bundle?) {}

    override fun loadEvents() {
        requestEventsForCurrentLocation(currentLocation, true)
    }

    private fun requestEventsForCurrentLocation(getLocation: GetLocation, requestPermission: Boolean?) {
        // If no location arrives within 7 seconds the stream fails with a timeout, which reaches
        // the error branch below.
        subscriptions.add(getLocation.get().timeout(7, TimeUnit.SECONDS)
            .flatMap { location ->
                val addressTextZip = addressFromLocation
                    .getDetailsForLocation(location)
                    .map { it.addressForEventCard }

                // The fetch takes the coordinates and 0; a response whose data is null is filtered
                // out and emits nothing, so zip has nothing to pair for it.
                val eventsListZip = eventsManager
                    .fetchEvents(location.latitude, location.longitude,0)
                    .filter { it.data != null }
                    .map { it.data!! }
                    .map { events ->
                        val cal = Calendar.getInstance(TimeZone.getDefault())
                        // The label uses the device locale and time zone, and the sort key below
                        // comes from the calendar fields in that same time zone.
                        val eventsDateFormat = SimpleDateFormat("MMMM yyyy", Locale.getDefault())
                        eventsDateFormat.timeZone = TimeZone.getDefault()

                        // The key pairs a sortable year_month string with the month label shown to
                        // the user; events keep their fetch order within a month.
                        val groupedEvents = linkedMapOf<Pair<String, String>, MutableList<EventModel>>()
                        for (event in events) {
                            // An event without a start time has no month to go under.
                            cal.time = event.startAt ?: continue
                            cal.timeInMillis
                            // year first and a zero-padded month, so the keys sort chronologically
                            val dateSortKey = String.format(Locale.US, "%04d_%02d", cal[Calendar.YEAR], cal[Calendar.MONTH])

                            // Events from the same month share one key and so one list.
                            groupedEvents
                                .getOrPut(dateSortKey to eventsDateFormat.format(cal.time)) { mutableListOf() }
                                .add(event)
                        }
                        // Insertion order follows the fetch, so sorting by the first key element
                        // happens in the next step.
                        groupedEvents
                    }
                    .map { eventsByMonth ->
                        // map to list with section header as first element
                        eventsByMonth
                            .toSortedMap(Comparator { (s1, _), (s2, _) -> s1.compareTo(s2) })
                            .map { (dateStrings, eventsForDate) ->
                                val (_, header) = dateStrings

                                // Created once per month section and used for the start and end
                                // times of that section's events.
                                val dateFormat = SimpleDateFormat("EEEE, MMM dd, HH:mm", Locale.getDefault())

                                // Each month becomes its header followed by its events, and
                                // flatten joins the sections into one list for the adapter.
                                listOf(HeaderUiModel(header, "NONE")) + eventsForDate.map { event ->
                                    with(event) {
                                        // startAt is non-null here because events without it were
                                        // skipped during grouping; id must also be present, since
                                        // !! throws otherwise and the stream fails.
                                        EventUiModel(
                                            id!!,
                                            title.orEmpty(),
                                            description,
                                            photo?.id,
                                            photo?.dimensions?.let { intArrayOf(it[0], it[1]) },
                                            dateFormat.format(startAt),
                                            endAt?.let { dateFormat.format(it) }.orEmpty(),
                                            if (totalAttendees > 0) {
                                                // Only a positive attendee count gets text; zero or
                                                // less yields null.
                                                context.resources.getString(
                                                    R.string.events_list_attendees_count_pattern,
                                                    totalAttendees
                                                )
                                            } else {
                                                null
                                            },
                                            if (latitude != null && longitude != null) Location(
                                                latitude,
                                                longitude
                                            ) else null,
                                            url
                                        )
                                    }
                                }
                            }
                            .flatten()
                    }
                // zip waits for both the address text and the item list before emitting a pair.
                Observable.zip(addressTextZip, eventsListZip) { addressText: String, itemizedList: List<UiModel> ->
                    addressText to itemizedList
                }
            }
            .compose(RxTransformers.schedulers())
            .compose(
                RxTransformers.loading(
                    mShowLoading,
                    mHideLoading
                )
            )
            .map { (addressText, itemizedList) ->
                viewModel.setLocationText(addressText)
                // The view gets the model here, and the success callback then switches it to
                // content.
                viewModel.setItems(itemizedList)
                view?.setData(viewModel)
                viewModel
            }
            .lift(CheckViewModelOperator())
            .subscribe(
                {
                    view?.showContent()
                },
                { error ->
                    if (error is LocationPermissionRequiredException) {
                        // The first missing-permission error is handled like any other; any later
                        // one shows the general error.
                        if (!permissionRequested) {
                            permissionRequested = true
                            handleError(error)
                        } else {
                            view?.showError(EventsView.EventsError.GENERAL)
                        }
                    } else {
                        handleError(error)
                    }
                }
            ))
    }

    /**
     * Read only when a load is composed, which is after construction, so declaring it below
     * subscriptions and viewModel causes no uninitialized access.
     */
    private val mShowLoading: () -> Unit = {
        view?.loadIfNoData()
    }

    private val mHideLoading: () -> Unit = {
        view?.onContentLoaded()
    }

    override fun onPermissionDenied() {
        view?.showOpenSettingsDialog()
    }

    /**
     * Uses the caller's context to start the details screen, not the one held by the presenter.
     */
    override fun openEvent(context: Context, id: String) {
        EventDetailsActivity.start(context, id)
    }

    /**
     * clear unsubscribes every running load but leaves the composite usable, so a later loadEvents
     * can still add to it.
     */
    override fun destroy() {
        subscriptions.clear()
    }

    override fun accept(value: EventsViewModel?) {

    }

    private fun handleError(error: Throwable) {
        // A location-settings error carries a status that the view must resolve itself; all other
        // errors go to the mapper chain, if attachView has built it.
        if (error is ResolutionRequiredException) {
            view?.resolveLocationStatus(error.status)
        } else {
            errorHandler?.handle(error)
        }
    }
}
