/*
 * Shows a list of events in a RecyclerView and handles the location problems that can block
 * loading them, driven by an injected presenter through the loading/content/error base fragment.
 * Loading starts in showLoading. showContent fills the adapter and sets the activity subtitle from
 * the loaded location text. showError maps errors to what the base class displays and, for a
 * missing location permission, starts an RxJava flow that either asks for the permissions or opens
 * an explanation screen. A failed location settings check is resolved through the system dialog,
 * and a confirmed result reloads the events.
 */
package com.jm.joinmamas.events.list.ui.view

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.jm.joinmamas.JmApp
import com.jm.joinmamas.R
import com.jm.joinmamas.api.images.ImageProvider
import com.jm.joinmamas.base.ui.AbsButterLceFragment
import com.jm.joinmamas.events.EventsActivity
import com.jm.joinmamas.events.list.di.DaggerEventsComponent
import com.jm.joinmamas.events.list.di.EventsComponent
import com.jm.joinmamas.events.list.ui.view.adapter.EventsAdapter
import com.jm.joinmamas.events.list.ui.viewmodel.EventsViewModel
import com.jm.joinmamas.matching.repository.location.AddressFromLocation
import com.jm.joinmamas.matching.repository.location.ExplainLocationPermissionRequest
import com.jm.joinmamas.matching.repository.location.StatusErrorWrapper
import com.jm.joinmamas.matching.repository.location.di.LocationPermissionStateModel
import com.jm.joinmamas.utils.IntentUtils
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_events.*
import unnamed.ConfirmDialogPresenter
import unnamed.ErrorViewState
import android.support.v4.app.ActivityCompat
import com.tbruyelle.rxpermissions.RxPermissions
import android.support.v4.app.DialogFragment
import unnamed.ViewTextUtils
import rx.Observable
import rx.functions.Action1
import rx.functions.Func1

class EventsFragment: AbsButterLceFragment<EventsComponent, EventsViewModel, EventsView.EventsError, EventsView>(), EventsView {

    companion object {
        fun newInstance() = EventsFragment()
        /**
         * Passed to startResolutionForResult and matched in onActivityResult, so both sides must
         * keep using this same value.
         */
        private var resolutionRequestCode:Int = 2
    }

    /**
     * Records whether location permission was asked for before. handleNoPermission reads it to
     * choose between asking and explaining, and sets it to true once the system request answers.
     */
    @Inject
    lateinit var locationPermissionStateModel: LocationPermissionStateModel
    @Inject
    lateinit var imageProvider: ImageProvider
    @Inject
    lateinit var addressFromLocation: AddressFromLocation

    private lateinit var openSettingsDelegate: ConfirmDialogPresenter<Parcelable>

    /**
     * A positive answer opens this app's system settings page; a negative answer takes no action.
     */
    private val openSettingsDelegateListener =
            object : ConfirmDialogPresenter.ConfirmResultListener<Parcelable> {
                override fun onPositive(dialog: DialogFragment, data: Parcelable) {
                    IntentUtils.openAppSettings(context!!)
                }

                override fun onNegative(dialog: DialogFragment, data: Parcelable) {
                }
            }


    override fun createComponent(): EventsComponent = DaggerEventsComponent.builder()
                                    .setAppComponent(JmApp.componentOf(activity!!))
                                    .build()

    override fun getContentResId() = R.layout.fragment_events

    private lateinit var adapter: EventsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the adapter is built, because the adapter takes
        // addressFromLocation and imageProvider, and reading an unset lateinit field throws.
        component.inject(this)
        setupOpenSettingsDelegate(savedInstanceState)

        // Clicking a row passes that event's id to the presenter's openEvent. Building the adapter
        // while the fragment has no context throws NullPointerException.
        adapter = EventsAdapter(context?: throw NullPointerException(), addressFromLocation,
                imageProvider, { id: String ->
            component.presenter.openEvent(context, id)
        })
    }

    override fun setupViews(view: View) {
        super.setupViews(view)
        view.recyclerView.let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
    }

    /**
     * Entering the loading state here also calls presenter.loadEvents, so each call starts a new
     * load.
     */
    override fun showLoading() {
        component.presenter.loadEvents()
    }

    /**
     * Shows the system dialog that can fix the location settings; the user's answer comes back to
     * onActivityResult under resolutionRequestCode. If the intent cannot be sent, a snackbar
     * reports it instead.
     */
    override fun resolveLocationStatus(status: StatusErrorWrapper) {
        try {
            //show the resolution request of the status
            status.status.startResolutionForResult(activity, resolutionRequestCode)
        } catch (sie: IntentSender.SendIntentException) {
            ViewTextUtils.showSnackbar(view, "fatal exception while receiving location")
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK for the resolution request reloads; a cancelled dialog leaves the error
        // state showing.
        if (requestCode == resolutionRequestCode) {
                if (resultCode == Activity.RESULT_OK) {
                    // User agreed to make required location settings changes.
                    component.presenter.loadEvents()
                }
        }
    }


    override fun showError(err: EventsView.EventsError) {
        // The subtitle is set from the current data's location text even while an error is shown.
        data?.locationText?.let {
            (activity as EventsActivity).setSubtitle(it)
        }

        //TIMEOUT_EXCEPTION is reported as a general error
        super.showError(if(err == EventsView.EventsError.TIMEOUT_EXCEPTION) EventsView.EventsError.GENERAL else err)

        when (err) {
            // For a missing permission the general error state is shown and the permission flow
            // starts.
            EventsView.EventsError.PERMISSION_LOCATION_REQUIRED -> {
                super.showError(EventsView.EventsError.GENERAL)
                handleNoPermission()
            }
            else -> {}
        }

    }

    /**
     * Exactly one of the two subscriptions below acts, because both filter the same single Boolean
     * emitted at subscribe time. If permission was asked for before, the explanation screen opens
     * with request code 100. On the first ask, the flag is saved when the system answers, and a
     * full grant reloads the events. Otherwise the fallback checks each permission on its own. For
     * example, coarse granted and fine denied makes the request emit false, but the check finds
     * coarse granted and opens the explanation screen. With neither granted, the presenter's
     * onPermissionDenied runs.
     */
    private fun handleNoPermission() {
        val permissionRequester = RxPermissions(activity!!);

        val wasPermissionRequestedOnce = this.locationPermissionStateModel.isWasPermissionRequested

        val permissionRequested = Observable.just(wasPermissionRequestedOnce)
        // With RxPermissions, a request for several permissions emits true only when all of them
        // are granted.
        val permissionResult = permissionRequester.request(Manifest.permission.ACCESS_COARSE_LOCATION,
                                                           Manifest.permission.ACCESS_FINE_LOCATION)

        // show the permission explanation screen if this isn't the first request
        permissionRequested
                .filter(Func1 { requested: Boolean -> requested })
                .subscribe(Action1 { _: Boolean ->
                    this.startActivityForResult(Intent(activity, ExplainLocationPermissionRequest::class.java), 100)
                })

        // request permission only if this is the first time we request it
        permissionRequested
                .filter(Func1 { requested: Boolean -> !requested })
                .flatMap(Func1 { _: Boolean ->
                    permissionResult
                            .doOnNext(Action1 { _: Boolean -> this.locationPermissionStateModel.isWasPermissionRequested = true })
                            .filter(Func1 { granted: Boolean -> granted })
                            .doOnNext(Action1 { _: Boolean -> this.component.presenter.loadEvents() })
                            .switchIfEmpty(Observable.just(null).map(Func1 { _: Any? ->
                                ActivityCompat.checkSelfPermission(activity!!, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                                ActivityCompat.checkSelfPermission(activity!!, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            }).doOnNext(Action1 { hasPermission: Boolean ->
                                if (!hasPermission) {
                                    this.component.presenter.onPermissionDenied()
                                } else {
                                    this.startActivityForResult(Intent(activity, ExplainLocationPermissionRequest::class.java), 100)
                                }
                            }))
                }).subscribe()

    }

    /**
     * The dialog is shown with null data; only its positive button acts, opening the app settings.
     */
    override fun showOpenSettingsDialog() {
        openSettingsDelegate.showDialog(null)
    }

    override fun showContent() {
        super.showContent()
        // The adapter and subtitle are updated only when data is present. A null locationText
        // leaves any earlier subtitle in place.
        if (data != null) {
            adapter.setItems(data.items)

            // Set the location text as the activity's subtitle
            data.locationText?.let {
                (activity as EventsActivity).setSubtitle(it)
            }
        }
    }

    /**
     * Builds the error view the base class shows, using three drawables and the "upcoming, no
     * data" title and subtitle strings.
     */
    override fun createErrorState(): ErrorViewState {
        val errorViewState =  ErrorViewState(R.drawable.ic_internet_error_pic

                , R.drawable.ic_internet_error_pic
                , R.drawable.img_vampire_baby_spy
        )

        errorViewState.setTitle(R.string.events_upcoming_no_data_title)
        errorViewState.setSubtitle(R.string.events_upcoming_no_data_subtitle)

        return errorViewState
    }

    /**
     * The delegate is rebuilt on every onCreate. It is then given the saved bundle and the host
     * activity, so it can restore state kept under its "open_settings" key.
     */
    private fun setupOpenSettingsDelegate(savedInstanceState: Bundle?) {

            openSettingsDelegate = ConfirmDialogPresenter(
                    "open_settings",
                    openSettingsDelegateListener,
                    R.string.denied_permission_title,
                    R.string.denied_permission_message,
                    R.string.denied_permission_ok,
                    R.string.denied_permission_cancel
            )
            openSettingsDelegate.restoreState(savedInstanceState, activity as AppCompatActivity?)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
