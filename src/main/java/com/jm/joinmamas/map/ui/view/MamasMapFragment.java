/*
 * Shows nearby users as markers with circles on a Google map inside a load-content-error fragment,
 * passing user actions to the presenter from the Dagger component and drawing what the presenter
 * sends back. onCreate checks Play Services, injects fields, restores the two confirm-dialog
 * delegates and may start the location permission flow. setupViews then waits for the map
 * asynchronously, and setGoogleMap wires the cluster manager and renderer before telling the
 * presenter the map is ready. Until then googleMap and clusterManager are null, so the show
 * methods check them first. Permission, location-settings and Play Services results each end in a
 * presenter call, and each showContent rebuilds markers and circles from the current view model.
 */
package com.jm.joinmamas.map.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.R;
import com.jm.joinmamas.analytics.JmEvent;
import com.jm.joinmamas.analytics.JmGoogleAnalytics;
import com.jm.joinmamas.api.images.ImageProvider;
import com.jm.joinmamas.base.ui.AbsButterLceFragment;
import com.jm.joinmamas.mamas.model.MamasModel;
import com.jm.joinmamas.map.di.DaggerMamasMapComponent;
import com.jm.joinmamas.map.di.MamasMapComponent;
import com.jm.joinmamas.map.model.MamasMapStateModel;
import com.jm.joinmamas.map.ui.viewmodel.MamasMapViewModel;
import com.jm.joinmamas.matching.repository.location.ExplainLocationPermissionRequest;
import com.jm.joinmamas.matching.repository.location.StatusErrorWrapper;
import com.jm.joinmamas.matching.repository.location.di.LocationPermissionStateModel;
import com.jm.joinmamas.matching.ui.viewmodel.UserViewModel;
import com.jm.joinmamas.placeselector.RxGoogleMap;
import com.jm.joinmamas.user.fulluserinfo.ui.view.FullUserInfoActivity;
import com.jm.joinmamas.utils.IntentUtils;
import com.jm.joinmamas.utils.error.SnackbarForError;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import unnamed.ConfirmDialogPresenter;
import unnamed.HasPresenter;
import com.tbruyelle.rxpermissions.RxPermissions;
import android.support.v4.app.DialogFragment;
import unnamed.ViewTextUtils;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

public class MamasMapFragment extends AbsButterLceFragment<MamasMapComponent, MamasMapViewModel, MamasMapView.MamasMapError, MamasMapView> implements MamasMapView {

    public static final String TAG = "MamasMapFragment";

    @Inject
    protected ImageProvider imageProvider;

    @Inject
    MamasModel mamasModel;

    @BindView(R.id.cl_root)
    CoordinatorLayout root;

    @BindView(R.id.placeselector_current)
    FloatingActionButton currentPlaceButton;

    @BindDimen(R.dimen.map_bounds_padding)
    protected int mapBoundsPadding;

    @Inject
    protected LocationPermissionStateModel locationPermissionStateModel;

    private Callback callback;

    private GoogleMap googleMap;

    /**
     * Confirm dialog that asks whether to request location permission; its state is saved in
     * onSaveInstanceState and restored in onCreate, and a pending dialog is shown in onResume, so
     * it must exist before either of those runs.
     */
    private ConfirmDialogPresenter<Parcelable> locationPermissionDelegate;

    /**
     * Confirm dialog opened by showOpenSettingsDialog; its listener below opens the app settings
     * on the positive button and does nothing on the negative one.
     */
    private ConfirmDialogPresenter<Parcelable> openSettingsDelegate;

    private MamasClusterManager clusterManager;

    private MapClusterRender clusterRenderer;

    /**
     * Holds the map subscription made in setupGoogleMaps, so onDestroy can stop a map callback
     * from reaching this fragment after it is destroyed.
     */
    private CompositeSubscription disposables = new CompositeSubscription();

    private ConfirmDialogPresenter.ConfirmResultListener<Parcelable> openSettingsListener = new ConfirmDialogPresenter.ConfirmResultListener<Parcelable>() {
        @Override
        public void onPositive(DialogFragment dialog, Parcelable args) {
            IntentUtils.openAppSettings(getContext());
        }


        @Override
        public void onNegative(DialogFragment dialog, Parcelable args) {

        }


    };

    /**
     * Circles drawn by showMarkers, one per marker; showContent removes each of them from the map
     * before markers are drawn again.
     */
    private Set<Circle> circles = new HashSet<>();

    /**
     * Tap on the current-place button; the built-in my-location button is turned off in
     * setGoogleMap, so this is the way to jump to the current location.
     */
    @OnClick(R.id.placeselector_current)
    protected void onCurrent() {
        getComponent().getPresenter().moveToCurrentLocation();
    }

    @Override
    public MamasMapComponent createComponent() {
        return buildComponent();
    }

    /**
     * checkPlayServices may finish the activity or show a dialog, but onCreate still goes on.
     * Injection must come before the mamasModel check, and both delegates must exist before
     * onSaveInstanceState or onResume dereference them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        checkPlayServices();

        getComponent().injectFragment(this);
        setupLocationPermissionDelegate(savedInstanceState);
        setupOpenSettingsDelegate(savedInstanceState);

        // Asks for the permission by itself only when the map is the current page and
        // locationPermissionStateModel has no earlier request recorded; otherwise the flow starts
        // later through showError.
        if (mamasModel.getCurrentPage() == MamasModel.MAP_PAGE_NUMBER && !locationPermissionStateModel.isWasPermissionRequested()) {
            getComponent().getPresenter().requestLocationPermission();
        }
    }

    /**
     * Sends a "map" screen event each time the fragment becomes visible to the user; becoming
     * hidden sends nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            new JmEvent().setScreen("map")
                    .send();
        }
    }

    /**
     * Listener for the location permission dialog. On the positive button both location
     * permissions are requested and keepBoolean lets only a granted result through, so a refresh
     * happens only on grant; a denial emits false and is dropped. The negative button reports the
     * denial to the presenter.
     */
    private ConfirmDialogPresenter.ConfirmResultListener<Parcelable> locationPermissionListener = new ConfirmDialogPresenter.ConfirmResultListener<Parcelable>() {
        @Override
        public void onPositive(DialogFragment dialog, Parcelable args) {
            new RxPermissions(getActivity()).request(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)
                    .filter(MamasMapFragment::keepBoolean)
                    .doOnNext(this::onPermissionResult)
                    .subscribe();
        }

        private void onPermissionResult(Boolean result) {
            getComponent().getPresenter().refreshLocation();
        }

        @Override
        public void onNegative(DialogFragment dialog, Parcelable args) {
            getComponent().getPresenter().onLocationPermissionDenied();
        }


    };

    /**
     * Lets both delegates write their state into the same Bundle that restoreState reads in
     * onCreate after recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        locationPermissionDelegate.saveState(outState);
        openSettingsDelegate.saveState(outState);
    }

    /**
     * Pending dialogs are shown before the presenter hears of the resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        locationPermissionDelegate.showPending();
        openSettingsDelegate.showPending();
        getComponent().getPresenter().onViewResumed();
    }

    /**
     * The "leave" analytics event carries the cluster manager's idle count as its label; it is
     * skipped when the map never became ready, because clusterManager is then still null.
     */
    @Override
    public void onPause() {
        super.onPause();
        getComponent().getPresenter().onViewPaused();
        if (clusterManager != null) {
            new JmEvent().setCategory(JmGoogleAnalytics.mapSource)
                    .setAction("leave")
                    .setLabel(String.valueOf(clusterManager.getIdleCount()))
                    .send();
        }
    }

    /**
     * Reads googleMap, so it runs only from setGoogleMap. The manager receives camera-idle and
     * marker-click events from the map, and item clicks are passed to onClusterItemClick.
     */
    private void setupClusterManager() {
        clusterManager = new MamasClusterManager(getContext(), googleMap, getComponent().getPresenter());
        googleMap.setOnCameraIdleListener(clusterManager);
        googleMap.setOnMarkerClickListener(clusterManager);
        clusterManager.setOnClusterItemClickListener(u -> {
            return onClusterItemClick(u);
        });
    }

    /**
     * Opens the user's details through the presenter; returning true marks the click as handled.
     */
    private boolean onClusterItemClick(UserMarker userMarker) {
        getComponent().getPresenter().onUserMarkerClicked(userMarker.getUser());
        return true;
    }

    private void setupClusterRenderer() {
        // Needs clusterManager, so it must run after setupClusterManager. setGoogleMap calls them in
        // that order.
        clusterRenderer = new MapClusterRender(getContext(), googleMap, clusterManager, getActivity(), imageProvider);
        clusterManager.setRenderer(clusterRenderer);
    }

    /**
     * Unsubscribes before super.onDestroy so the map callback cannot run during or after teardown.
     */
    @Override
    public void onDestroy() {
        disposables.unsubscribe();
        super.onDestroy();
    }


    /**
     * The map is a child fragment found by R.id.map in the child fragment manager; the cast fails
     * if the layout holds another fragment type there.
     */
    @Override
    public void setupViews(View view) {
        super.setupViews(view);

        setupGoogleMaps((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map));
    }

    @Override
    public int getContentResId() {
        return R.layout.fragment_mamas_map;
    }

    /**
     * Builds the map component on top of the app component taken from the hosting activity.
     */
    protected MamasMapComponent buildComponent() {
        return DaggerMamasMapComponent.builder()
                .appComponent(JmApp.componentOf(getActivity()))
                .build();
    }

    /**
     * Starts the Play Services resolution carried in the wrapper's status; its outcome is handled
     * in onActivityResult under code 2, and if the intent cannot be sent only a snackbar is shown.
     */
    @Override
    public void showStatusError(StatusErrorWrapper wrapper) {
        try {
            // request code 2: location settings resolution
            wrapper.getStatus().startResolutionForResult(getActivity(), 2);
        } catch (IntentSender.SendIntentException e) {
            ViewTextUtils.showSnackbar(getView(), "fatal exception while receiving location");
        }
    }

    /**
     * The camera moves first, then showContent redraws the markers for the current data.
     */
    @Override
    public void showMapStateUpdate(MamasMapStateModel mamasMapStateModel) {
        setUpMapState(mamasMapStateModel);
        showContent();
    }

    /**
     * Runs super first, then clears every circle even when the marker step below is skipped.
     */
    @Override
    public void showContent() {
        super.showContent();

        for (Circle circle : circles) {
            circle.remove();
        }

        // Skipped until the map is ready and a presenter is attached.
        if (clusterManager != null && data != null) {
            MamasMapViewModel mapViewModel = data;
            List<UserMarker> markers = mapViewModel.createMarkers();
            showMarkers(markers);
        }
    }

    /**
     * Needs both googleMap and clusterManager, so it is valid only after setGoogleMap. Old items
     * are cleared, then each marker is added with a 1000 m circle around its position, and a
     * single cluster() call renders them all; for example, 3 markers give 3 items, 3 circles and
     * one cluster() call.
     */
    public void showMarkers(List<UserMarker> markers) {
        clusterManager.clearItems();
        for (int i = 0; i < markers.size(); i++) {
            UserMarker marker = markers.get(i);
            clusterManager.addItem(marker);
            circles.add(googleMap.addCircle(new CircleOptions()
                    .center(marker.getPosition())
                    .radius(1000)
                    .clickable(false)
                    .fillColor(getResources().getColor(R.color.color_accent_more_opacity))
                    .strokeColor(getResources().getColor(R.color.colorAccent)).strokeWidth(6)));
        }

        clusterManager.cluster();
    }


    private void setUpMapState(MamasMapStateModel model) {
        // Before the map is ready there is no camera to move; onMapReady shows the state then.
        if (googleMap == null) {
            return;
        }
        // Camera center and zoom both come from the state model.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(model.getLocation(), model.getZoom()));
    }

    @Override
    public void showOpenSettingsDialog() {
        // The dialog is shown with no arguments, and the open-settings listener never reads them.
        openSettingsDelegate.showDialog(null);
    }

    /**
     * PERMISSION_LOCATION_REQUIRED starts the permission flow instead of showing a message; the
     * other handled errors each show a snackbar on root, and unhandled ones such as
     * VERSION_OUTDATED go to the base class.
     */
    @Override
    public void showError(MamasMapError error) {
        switch (error) {

            case PERMISSION_LOCATION_REQUIRED:
                requestLocationPermission();
                break;
            case CONNECTION:
                showConnectionError();
                break;
            case GENERAL:
                showGeneralError();
                break;
            case GOOGLE_NOT_FOUND:
                showGooglePlayError();
                break;
            case GOOGLE_API_CONNECTION:
            case GOOGLE_API_SUSPENDED:
                showGoogleApiError();
                break;
            default:
                super.showError(error);
                break;
        }
    }

    /**
     * Each handled code leads to a presenter call or to finishing the activity; codes not listed
     * here go to the final else branch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // 2: location settings resolution, 3: Play Services error dialog, 100: location permission explanation
        if (requestCode == 2) {
            // When the user accepted the settings change the location is requested directly; on
            // any other result the presenter refreshes instead.
            if (resultCode == Activity.RESULT_OK) {
                getComponent().getPresenter().requestLocation();
            } else {

                getComponent().getPresenter().refreshLocation();

            }
        } else if (requestCode == 3) {
            // Code 3 is the one passed to showErrorDialogFragment in checkPlayServices. Any
            // result finishes the activity.
            getActivity().finish();
        } else if (requestCode == 100 && resultCode == 100) {
            getComponent().getPresenter().requestLocation();
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Asked for when there are no mums to show (and by the retry buttons): the map loads again once
     * it is ready; before that, onMapReady does the first load.
     */
    @Override
    public void showLoading() {
        if (googleMap != null) {
            getComponent().getPresenter().refreshLocation();
        }
    }

    @Override
    public void loadIfNoData() {
        super.loadIfNoData();

        // Log lines only; both methods otherwise keep the base behaviour.
        Log.d(TAG, "SHOW");
    }

    @Override
    public void onContentLoaded() {
        super.onContentLoaded();

        Log.d(TAG, "HIDE");
    }

    @Override
    public void openUserInfo(UserViewModel user) {
        // Opens the full user info screen for the user the presenter chose, usually after a marker
        // click.
        FullUserInfoActivity.Companion.start(getContext(), user);
    }


    /**
     * Two branches read the same recorded flag, and exactly one runs. If a request was recorded
     * earlier, the explainer activity opens. Otherwise the system request runs: any result marks
     * the permission as requested, a grant asks for the location, and a denial leaves the stream
     * empty, so switchIfEmpty checks whether a rationale can still be shown and reports a final
     * denial to the presenter.
     */
    private void requestLocationPermission() {
        RxPermissions permissions = new RxPermissions(getActivity());

        Observable<Boolean> wasRequested = Observable.just(locationPermissionStateModel.isWasPermissionRequested());
        Observable<Boolean> next = permissions.request(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION);
        // Asked before: explain why the location is needed
        wasRequested.filter(MamasMapFragment::isTrue)
                .subscribe((wasRequested1) -> {
                    openLocationExplainer(wasRequested1);
                });

        // Not asked yet: request the permission, and when it is denied check whether it was denied for good
        wasRequested.filter(MamasMapFragment::negate)
                .flatMap(requested -> {
                    return next.doOnNext(this::markPermissionRequested)
                            .filter(MamasMapFragment::asBoolean)
                            .doOnNext(this::onPermissionGranted)
                            .switchIfEmpty(Observable.just(null).map(nothing -> {
                                return canShowLocationRationale(nothing);
                            })
                                    .doOnNext(this::onPermissionResult));
                })
                .subscribe();

    }

    /**
     * The Boolean argument is not used; the explainer is started from the activity with request
     * code 100.
     */
    private void openLocationExplainer(Boolean aBoolean) {
        getActivity().startActivityForResult(new Intent(getActivity(), ExplainLocationPermissionRequest.class), 100);
    }

    private static Boolean negate(Boolean wasRequested) {
        return !wasRequested;
    }


    /**
     * Records the request after the first result, so later calls take the explainer branch and
     * onCreate no longer asks by itself.
     */
    private void markPermissionRequested(Boolean aBoolean) {
        locationPermissionStateModel.setWasPermissionRequested(true);
    }


    private void onPermissionGranted(Boolean aBoolean) {
        getComponent().getPresenter().requestLocation();
    }

    /**
     * Called after a denial: true if the system would still show a rationale for either
     * permission, false when neither can be asked for again in this way.
     */
    private Boolean canShowLocationRationale(Object nothing) {
        return ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), ACCESS_COARSE_LOCATION) || ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), ACCESS_FINE_LOCATION);
    }

    /**
     * Only false is reported as a denial; true leaves things as they are so the user can be asked
     * again.
     */
    private void onPermissionResult(Boolean canAskAgain) {
        if (!canAskAgain) {
            getComponent().getPresenter().onLocationPermissionDenied();
        }
    }

    /**
     * Subscribes and observes on the main thread so setGoogleMap touches the map on the UI thread;
     * the subscription is kept in disposables.
     */
    private void setupGoogleMaps(SupportMapFragment mapFragment) {
        disposables.add(RxGoogleMap.observeMap(mapFragment)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setGoogleMap));
    }

    /**
     * The field is set first because both setup methods read it, the cluster manager comes before
     * its renderer, and the presenter is told last so any state it pushes finds everything wired.
     */
    private void setGoogleMap(GoogleMap googleMap) {
        this.googleMap = googleMap;
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        setupClusterManager();
        setupClusterRenderer();
        getComponent().getPresenter().onMapReady();
    }

    private void showGoogleApiError() {
        SnackbarForError.show(root, getString(R.string.snackbar_google_api_not_available));
    }

    private void showConnectionError() {
        SnackbarForError.show(root, getString(R.string.snackbar_connection));
    }

    private void showGeneralError() {
        SnackbarForError.show(root, getString(R.string.snackbar_general));
    }

    private void showGooglePlayError() {
        SnackbarForError.show(root, getString(R.string.snackbar_google_play));
    }

    /**
     * On success returns true. A user-resolvable error shows the Play Services dialog with request
     * code 3 and a cancel listener that finishes the activity; any other error finishes the
     * activity at once. Both failure paths return false.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability instance = GoogleApiAvailability.getInstance();
        int result = instance.isGooglePlayServicesAvailable(getActivity());

        if (result == ConnectionResult.SUCCESS) {
            return true;
        } else {

            if (instance.isUserResolvableError(result)) {
                instance.showErrorDialogFragment(getActivity(), result, 3, this::finishActivity);
            } else {
                Log.i(TAG, "This device is not supported.");
                getActivity().finish();
            }
            return false;
        }
    }

    private void finishActivity(final DialogInterface dialog) {
        getActivity().finish();
    }


    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Builds the permission dialog with its texts and image, then restores it from the saved
     * state, which is null on a first start.
     */
    private void setupLocationPermissionDelegate(Bundle savedInstanceState) {
        locationPermissionDelegate = new ConfirmDialogPresenter<Parcelable>("location_permission",
                locationPermissionListener,
                R.string.location_permission_title,
                R.string.location_permission_subtitle,
                R.string.location_permission_ok,
                R.string.location_permission_cancel,
                R.drawable.location_permission);
        locationPermissionDelegate.restoreState(savedInstanceState, (AppCompatActivity) getActivity());
    }

    /**
     * Same setup as the permission dialog but with no image; the listener opens the app settings.
     */
    private void setupOpenSettingsDelegate(Bundle savedInstanceState) {
        openSettingsDelegate = new ConfirmDialogPresenter<Parcelable>("open_settings",
                openSettingsListener,
                R.string.denied_permission_title,
                R.string.denied_permission_message,
                R.string.denied_permission_ok,
                R.string.denied_permission_cancel);
        openSettingsDelegate.restoreState(savedInstanceState, (AppCompatActivity) getActivity());
    }


    /**
     * The Location argument is not read; an update only turns on the map's my-location layer, and
     * updates that arrive before the map is ready are dropped.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onLocationUpdated(Location myLocation) {
        if (googleMap == null) {
            return;
        }
        googleMap.setMyLocationEnabled(true);
    }

    /**
     * Turns the my-location layer off again, and does nothing before the map is ready.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void clearUserLocation() {
        if (googleMap != null) {
            googleMap.setMyLocationEnabled(false);
        }
    }

    public void onContentClicked() {

    }

    /**
     * Center of the current camera; dereferences googleMap, so it needs the map to be ready.
     */
    protected LatLng getMapCenterLatLng() {
        return googleMap.getCameraPosition().target;
    }

    /**
     * Identity functions used as Rx filters, so only true values pass.
     */
    private static Boolean keepBoolean(Boolean result) {
        return result;
    }

    private static Boolean asBoolean(Boolean value) {
        return value;
    }

    private static Boolean isTrue(Boolean value) {
        return value;
    }

    public interface Callback {

    }


}
