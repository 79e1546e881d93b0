/*
 * Shows a Google map on which the user picks a place, either through map taps and marker drags
 * that go straight to the presenter or by typing an address whose search results fill a list. The
 * presenter drives the fragment through PlaceSelectorView calls, and view-model updates reach the
 * screen through showContent or refreshMap. Those calls turn the view model held in data into a
 * draggable address marker, the address text and a camera move. The map and debounced-search
 * subscriptions share one CompositeSubscription that is cleared with the view. Location permission
 * runs through two confirm-dialog delegates, whose state travels in the saved instance bundle, and
 * through request codes handled in onActivityResult. The chosen point leaves through the Callback
 * set by the host.
 */
package com.jm.joinmamas.placeselector.ui.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.R;
import com.jm.joinmamas.analytics.JmEvent;
import com.jm.joinmamas.base.ui.AbsButterLceFragment;
import com.jm.joinmamas.matching.repository.location.ExplainLocationPermissionRequest;
import com.jm.joinmamas.matching.repository.location.LocationDetailData;
import com.jm.joinmamas.matching.repository.location.StatusErrorWrapper;
import com.jm.joinmamas.matching.repository.location.di.LocationPermissionStateModel;
import com.jm.joinmamas.placeselector.RxGoogleMap;
import com.jm.joinmamas.placeselector.di.DaggerPlaceSelectorComponent;
import com.jm.joinmamas.placeselector.di.PlaceSelectorComponent;
import com.jm.joinmamas.placeselector.ui.viewmodel.PlaceSelectorViewModel;
import com.jm.joinmamas.user.model.profile.Location;
import com.jm.joinmamas.utils.IntentUtils;
import com.jm.joinmamas.utils.LocationUtils;
import com.jm.joinmamas.utils.error.SnackbarForError;
import com.jm.joinmamas.utils.view.CleanEditText;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import unnamed.ConfirmDialogPresenter;
import unnamed.ViewUtils;
import unnamed.HasPresenter;
import unnamed.ViewTextUtils;
import com.tbruyelle.rxpermissions.RxPermissions;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;

/**
 * Fragment for selecting a place on Google Maps.
 */
public class PlaceSelectorFragment extends AbsButterLceFragment<PlaceSelectorComponent, PlaceSelectorViewModel,
        PlaceSelectorView.PlaceSelectorError, PlaceSelectorView> implements PlaceSelectorView, CleanEditText.Listener {

    public static final String TAG = "PlaceSelectorFragment";

    /**
     * Anchor for every error snackbar, and the view whose layout passes trigger the keyboard
     * check.
     */
    @BindView(R.id.cl_root)
    ViewGroup root;

    @BindView(R.id.placeselector_bottom_sheet)
    protected LinearLayout searchLocationLayout;

    @BindView(R.id.placeselector_edit_address)
    protected CleanEditText addressEditor;

    @BindView(R.id.btn_set_home_location)
    protected FrameLayout homeLocationButton;

    @BindView(R.id.placeselector_address_list_result)
    protected RecyclerView listAddress;

    @BindView(R.id.progress_address_search)
    protected ProgressBar addressSearchProgress;

    @BindView(R.id.placeselector_current)
    protected FloatingActionButton fabCurrentLocation;

    @Inject
    protected LocationPermissionStateModel locationPermissionStateModel;

    /**
     * Set once RxGoogleMap emits the map; until then showMyLocation, centerOnLocation and
     * updateAddressMarker skip all map work.
     */
    private GoogleMap googleMap;
    /**
     * Null means nothing is selected: notifySelected then reports onSelectionCleared, and
     * updateAddressMarker creates a new marker on its next call.
     */
    private Marker addressMarker;
    /**
     * Created on the first showMyLocation and only moved after that; unlike addressMarker it
     * cannot be dragged.
     */
    private Marker myLocationMarker;
    /**
     * Holds the map and text-search subscriptions. clear unsubscribes them but leaves the
     * container usable, so setupViews can add new ones when the view is built again.
     */
    private CompositeSubscription disposables = new CompositeSubscription();
    private AddressAdapter addressAdapter;
    /**
     * Set by the layout listener in updateKeyboardVisibility. Address searches run only while this is true.
     */
    private boolean keyboardVisible = false;
    /**
     * Read only in setupViews, so a value set through setDefaultHomeAddress takes effect only if
     * it is set before the view is built.
     */
    private String defaultHomeAddress = "";

    /**
     * Both delegates are built in onCreate and must exist before onSaveInstanceState and onResume,
     * which call them without a null check.
     */
    private ConfirmDialogPresenter<Parcelable> locationPermissionDelegate;
    private ConfirmDialogPresenter<Parcelable> openSettingsDelegate;

    /**
     * Listener for the dialog shown after a refusal: a positive answer opens this app's system
     * settings page, and a negative answer does nothing.
     */
    private ConfirmDialogPresenter.ConfirmResultListener<Parcelable> openSettingsListener
            = new ConfirmDialogPresenter.ConfirmResultListener<Parcelable>() {
        @Override
        public void onPositive(DialogFragment dialog, Parcelable extra) {
            IntentUtils.openAppSettings(getContext());
        }

        @Override
        public void onNegative(DialogFragment dialog, Parcelable extra) {
        }
    };

    /**
     * Receives the outcome of notifySelected; while it is null, a selection is not reported
     * anywhere.
     */
    private Callback callback;

    /**
     * Listener for the explanation dialog. On yes, the system request for coarse and fine location
     * runs, and only a grant reaches the presenter, because the filter drops a refusal without
     * reporting it. On no, the presenter hears onLocationPermissionDenied.
     */
    private ConfirmDialogPresenter.ConfirmResultListener<Parcelable> locationPermissionListener
            = new ConfirmDialogPresenter.ConfirmResultListener<Parcelable>() {
        @Override
        public void onPositive(DialogFragment supportDialog, Parcelable extra) {
            new RxPermissions(getActivity())
                    .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .filter(granted -> granted)
                    .doOnNext(this::requestCurrentLocation)
                    .subscribe();
        }

        private void requestCurrentLocation(Boolean aBoolean) {
            getComponent().getPresenter().onLocationPermissionGranted();
        }

        @Override
        public void onNegative(DialogFragment supportDialog, Parcelable extra) {
            getComponent().getPresenter().onLocationPermissionDenied();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If Play services is not available, this shows a resolution dialog or finishes the
        // activity. The rest of onCreate still runs in both cases.
        checkPlayServices();

        // The screen event goes out only on a fresh creation, not when the fragment is restored
        // from saved state.
        if (savedInstanceState == null) {
            new JmEvent()
                    .setScreen("Map")
                    .send();
        }

        // Injection must come before the check below, which reads locationPermissionStateModel.
        getComponent().inject(this);

        // Delegates are built here and handed the saved bundle, which is null on first creation.
        setupLocationPermissionDelegate(savedInstanceState);
        setupOpenSettingsDelegate(savedInstanceState);

        // The presenter is told only when the stored flag says the permission was never requested.
        if (!locationPermissionStateModel.isWasPermissionRequested()) {
            getComponent().getPresenter().onPermissionNotRequested();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both delegates add their state to the same bundle that restoreState reads in onCreate.
        locationPermissionDelegate.saveState(outState);
        openSettingsDelegate.saveState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each delegate gets the chance to show a dialog it holds as pending, now that the
        // fragment is resumed.
        locationPermissionDelegate.showPending();
        openSettingsDelegate.showPending();
    }

    @Override
    public void onDestroyView() {
        // setupViews subscribes again when the view is re-created.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    public static PlaceSelectorFragment newInstance() {
        return new PlaceSelectorFragment();
    }

    @Override
    public PlaceSelectorComponent createComponent() {
        return buildComponent();
    }

    @Override
    public void setupViews(View view) {
        super.setupViews(view);
        addressEditor.setListener(this);
        // The map arrives asynchronously; setGoogleMap finishes the map setup when it is emitted.
        setupGoogleMaps((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map));
        setupKeyboardListener(view);
        setupAddressSearch();
        setupAddressList();
        // The stored default address is passed to the presenter each time the view is built.
        getComponent().getPresenter().setupDefaultAddress(defaultHomeAddress);
    }

    /**
     * The accent tint is applied only when device location is switched on.
     */
    private void setupCurrentLocationButton() {
        fabCurrentLocation.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_my_location_black));
        if (LocationUtils.isLocationEnabled(getContext())) {
            fabCurrentLocation.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorAccent),
                    PorterDuff.Mode.SRC_ATOP);
        }
    }

    private void setupAddressList() {
        addressAdapter = new AddressAdapter(getComponent().getPresenter());
        listAddress.setAdapter(addressAdapter);
    }

    private void setupAddressSearch() {
        // Each text change, plus the empty string that observeTextChanges emits at once, must be
        // followed by 500 ms of quiet. Only the last text in a burst is searched: typing four
        // letters quickly gives one search, for all four. debounce emits on a background
        // scheduler, so observeOn brings the value back to the main thread before the presenter
        // and views are touched.
        disposables.add(observeTextChanges(addressEditor)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::searchAddress));
    }

    /**
     * Text set from code while the keyboard is hidden, such as the address written by
     * updateAddressMarker, starts no search.
     */
    private void searchAddress(String s) {
        if (keyboardVisible) {
            getComponent().getPresenter().searchAddress(s);
        }
    }

    private void setupKeyboardListener(View view) {
        // Runs on every global layout of the root, so it fires often, not only when the keyboard
        // opens or closes.
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> updateKeyboardVisibility(view));
    }

    /**
     * The visible display frame shrinks when the keyboard covers the window, and a gap of more
     * than 500 px against the root height counts as a keyboard. Example: root 1920 px, frame 0 to
     * 1100, gap 820, so the keyboard is visible; a gap of 100 counts as hidden.
     */
    private void updateKeyboardVisibility(View view) {
        Rect r = new Rect();
        view.getWindowVisibleDisplayFrame(r);

        int heightDiff = view.getRootView().getHeight() - (r.bottom - r.top);
        if (heightDiff > 500) { // if more than 500 pixels, its probably a keyboard...
            keyboardVisible = true;
            listAddress.setVisibility(View.VISIBLE);
        } else {
            keyboardVisible = false;
            listAddress.setVisibility(View.GONE);
            // Runs on every layout pass without a keyboard, so the presenter can get
            // onKeyboardHidden many times in a row.
            getComponent().getPresenter().onKeyboardHidden();
        }
    }

    public void setDefaultHomeAddress(String defaultHomeAddress) {
        this.defaultHomeAddress = defaultHomeAddress;
    }

    /**
     * Protected, so a subclass can override it. The component is built on top of the app-wide
     * component found through the host activity.
     */
    protected PlaceSelectorComponent buildComponent() {
        return DaggerPlaceSelectorComponent.builder()
                .appComponent(JmApp.componentOf(getActivity()))
                .build();
    }

    @Override
    public void showLocationResolution(StatusErrorWrapper statusErrorWrapper) {
        try {
            // Request code 2 is handled by the case 2 branch in onActivityResult, which asks for
            // the current location on RESULT_OK.
            statusErrorWrapper.getStatus().startResolutionForResult(getActivity(), 2);
        } catch (IntentSender.SendIntentException e) {
            ViewTextUtils.showMessage(getView(), "fatal exception while receiving location");
        }
    }

    @Override
    public void showContent() {
        // Applies a new view model. It tints the location button, places the marker and address,
        // empties the result list and brings back the home button after any earlier
        // hideHomeLocation.
        super.showContent();
        setupCurrentLocationButton();
        updateAddressMarker();
        addressAdapter.clearAddresses();
        homeLocationButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOpenSettingsDialog() {
        openSettingsDelegate.showDialog(null);
    }

    @Override
    public void notifySelected() {
        // Reports the address marker's position, not the view model's point; with no marker, the
        // host gets onCancel instead. The analytics event also needs a view model, and its action
        // depends on whether that model is the current place.
        if (callback != null) {
            if (addressMarker != null) {
                callback.onPlaceSelected(addressMarker.getPosition());
                if (data != null) {
                    new JmEvent()
                            .setScreen("Map")
                            .setCategory("User")
                            .setAction(data.isCurrent() ? "Selected current place" : "Selected other place")
                            .setLabel(data.getAddress())
                            .send();
                }
            } else {
                callback.onCancel();
            }
        }
    }

    @Override
    public void hideHomeLocation() {
        homeLocationButton.setVisibility(View.GONE);
    }

    @Override
    public void showAddressSearching() {
        // The spinner replaces the edit text's drawable while a search runs, and
        // hideAddressSearching puts the drawable back.
        addressEditor.removeEditTextDrawable();
        addressSearchProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAddressSearching() {
        // INVISIBLE keeps the spinner's space in the layout, unlike GONE.
        addressSearchProgress.setVisibility(View.INVISIBLE);
        addressEditor.setEditTextDrawable();
    }

    @Override
    public void showAddressResults(List<LocationDetailData> addressList) {
        // The list is shown even if the keyboard listener hid it; the next layout pass without a
        // keyboard hides it again.
        listAddress.setVisibility(View.VISIBLE);
        addressAdapter.setAddressSearchResult(addressList);
    }

    @Override
    public void hideKeyboard() {
        ViewUtils.hideKeyboard(getView());
    }

    @Override
    public void showMyLocation(Location location) {
        // Locations that arrive before the map is ready are dropped, not queued.
        if (googleMap == null) {
            return; //not gmaps here
        }

        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

        // One marker is reused; each later location only moves it.
        if (myLocationMarker == null) {
            myLocationMarker = googleMap.addMarker(
                    new MarkerOptions()
                            .position(latLng)
                            .draggable(false)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_my_location)));
        } else {
            myLocationMarker.setPosition(latLng);
        }
    }

    @Override
    public void refreshMap() {
        updateAddressMarker();
    }

    /**
     * Shows the location permission dialog; its answer goes to the presenter through
     * locationPermissionListener.
     */
    @Override
    public void requestLocationPermission() {
        locationPermissionDelegate.showDialog(null);
    }

    @Override
    public void centerOnLocation() {
        if (googleMap != null && data != null) {
            // Moves the camera without animation. Nothing happens before both the map and a view
            // model exist.
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(data.getLatLng()));
        }
    }

    @OnClick(R.id.placeselector_current)
    protected void onCurrent() {
        getComponent().getPresenter().showCurrentLocation();
    }

    @OnClick(R.id.placeselector_back)
    protected void onBackScreen() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.btn_set_home_location)
    protected void onSaveHomeLocation() {
        getComponent().getPresenter().saveHomeLocation();
    }

    @Override
    public void showError(PlaceSelectorError e) {
        super.showError(e);
        // GOOGLE_API_CONNECTION and GOOGLE_API_SUSPENDED share one snackbar. VERSION_OUTDATED gets
        // nothing beyond the base class's showError.
        switch (e) {
            case GOOGLE_API_CONNECTION:
            case GOOGLE_API_SUSPENDED:
                showGoogleApiError();
                break;
            case PERMISSION_LOCATION_REQUIRED:
                askLocationPermission();
                break;
            case VERSION_OUTDATED:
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
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Request codes: 2 comes from showLocationResolution, 3 from the Play Services dialog
            // in checkPlayServices, and 100 from launchPermissionExplanation.
            case 2:
                // GPS location is turned on
                if (resultCode == Activity.RESULT_OK) {
                    getComponent().getPresenter().showCurrentLocation();
                }
                break;
            // Any result from the Play services dialog ends the activity.
            case 3:
                getActivity().finish();
                break;
            case 100:
                // user explained us why we need location
                if (resultCode == 100) {
                    getComponent().getPresenter().onLocationPermissionGranted();
                } else {
                    super.onActivityResult(requestCode, resultCode, data);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public int getContentResId() {
        return R.layout.fragment_placeselector;
    }

    @Override
    public void loadIfNoData() {
        super.loadIfNoData();
        Log.d(TAG, "SHOW");
    }

    @Override
    public void onContentLoaded() {
        super.onContentLoaded();
        Log.d(TAG, "HIDE");
    }

    /**
     * Splits on the stored flag. If the permission was asked for before, the explanation screen
     * opens; if it never was, the system dialog runs at once.
     */
    private void askLocationPermission() {
        RxPermissions permissions = new RxPermissions(getActivity());

        Observable<Boolean> requestedPermission = Observable.just(locationPermissionStateModel.isWasPermissionRequested());
        Observable<Boolean> permissionFlow = permissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);

        // just emits one value, so exactly one of the two chains below passes its filter.
        requestedPermission
                .filter(value -> value)
                .subscribe(this::launchPermissionExplanation);

        requestedPermission
                .filter(value -> !value)
                .flatMap(value -> chainPermissionFlow(permissionFlow, value))
                .subscribe();
    }

    private void launchPermissionExplanation(Boolean aBoolean) {
        startActivityForResult(new Intent(getActivity(), ExplainLocationPermissionRequest.class), 100);
    }

    /**
     * Every answer marks the permission as requested. A grant goes to the presenter. If no grant
     * is emitted, switchIfEmpty checks again whether either permission is held and reports denial
     * only when neither is. Example: the user grants coarse but refuses fine. The request emits
     * false and the filter drops it, but the fallback finds coarse held, so no denial is reported.
     */
    private Observable<Boolean> chainPermissionFlow(Observable<Boolean> permissionFlow, Boolean value) {
        return permissionFlow
                .doOnNext(value1 -> markPermissionRequested(value1))
                .filter(value1 -> value1)
                .doOnNext(value1 -> requestCurrentLocation(value1))
                .switchIfEmpty(Observable.just((Object) null)
                        .map(v -> hasLocationPermission(v))
                        .doOnNext(value1 -> onPermissionDenied(value1)));
    }

    private void markPermissionRequested(Boolean value1) {
        locationPermissionStateModel.setWasPermissionRequested(true);
    }

    private void requestCurrentLocation(Boolean value1) {
        getComponent().getPresenter().onLocationPermissionGranted();
    }

    private Boolean hasLocationPermission(Object aVoid1) {
        // True when either coarse or fine location is held.
        return ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void onPermissionDenied(Boolean value1) {
        if (!value1) { // permission still was denied
            getComponent().getPresenter().onLocationPermissionDenied();
        }
    }

    private void setupGoogleMaps(SupportMapFragment supportMapFragment) {
        // Subscription and delivery both stay on the main thread, where the map and its listeners
        // are set up.
        disposables.add(RxGoogleMap.observeMap(supportMapFragment)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setGoogleMap));

    }

    private void setGoogleMap(GoogleMap googleMap) {
        this.googleMap = googleMap;
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        // The presenter itself receives marker drags and map taps.
        googleMap.setOnMarkerDragListener(getComponent().getPresenter());
        googleMap.setOnMapClickListener(getComponent().getPresenter());
        // A view model that arrived before the map is applied now.
        if (data != null) {
            updateAddressMarker();
        }
    }

    /**
     * Creates the address marker on first use, or moves the existing one. It then writes the
     * address into the editor and moves the camera when the view model asks for a jump. A new
     * marker makes the camera snap to it with moveCamera; an existing one is followed with
     * animateCamera. Whenever a map or marker exists, data must hold a view model.
     */
    private void updateAddressMarker() {
        boolean doNeedToAnimate = false;

        if (addressMarker == null && googleMap != null) {
            addressMarker = googleMap.addMarker(new MarkerOptions().position(data.getLatLng())
                    .draggable(true)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_mamas_small)));

            addressMarker.setDraggable(true);
            doNeedToAnimate = true;

        } else if (addressMarker != null) {
            addressMarker.setPosition(data.getLatLng());
        }

        if (googleMap != null && data != null) {
            if (addressMarker != null && data.hasAddress()) {
                String address = data.getAddress();
                // Setting the text feeds observeTextChanges, but searchAddress drops it unless the
                // keyboard is up.
                addressEditor.setText(address);
                // Places the cursor after the last character of the new text.
                addressEditor.setSelection(address.length());
                addressEditor.updateState();
            } else if (addressMarker != null) {
                // A view model without an address empties the field.
                addressEditor.getText().clear();
            }

            if (data.isJump()) {
                if (!doNeedToAnimate) {
                    googleMap.animateCamera(CameraUpdateFactory.newLatLng(data.getLatLng()));
                } else {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLng(data.getLatLng()));
                }
            }
        }
    }

    @Override
    public void showLoading() {
        //do nothing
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
     * A resolvable problem shows the Play services dialog with request code 3, and cancelling that
     * dialog finishes the activity. An unresolvable problem finishes the activity at once. Returns
     * true only for SUCCESS.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(getActivity());
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.showErrorDialogFragment(getActivity(),
                        resultCode, 3, di -> getActivity().finish());

            } else {
                Log.i(TAG, "This device is not supported.");
                getActivity().finish();
            }
            return false;
        }
        return true;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * After this, notifySelected reports onCancel until updateAddressMarker creates a new marker.
     */
    public void resetHomeLocation() {
        hideHomeLocation();
        removeAddressMarker();
    }

    @Override
    public void removeAddressMarker() {
        // Nulling the field lets updateAddressMarker create a fresh marker.
        if (addressMarker != null) {
            addressMarker.remove();
            addressMarker = null;
        }
    }

    private void setupLocationPermissionDelegate(Bundle savedInstanceState) {
        // Unlike the open-settings delegate, this one is given a drawable.
        locationPermissionDelegate = new ConfirmDialogPresenter<>(
                "location_permission",
                locationPermissionListener,
                R.string.location_permission_title,
                R.string.location_permission_subtitle,
                R.string.location_permission_ok,
                R.string.location_permission_cancel,
                R.drawable.location_permission
        );

        locationPermissionDelegate.restoreState(savedInstanceState, (AppCompatActivity) getActivity());
    }

    private void setupOpenSettingsDelegate(Bundle savedInstanceState) {
        openSettingsDelegate = new ConfirmDialogPresenter<>(
                "open_settings",
                openSettingsListener,
                R.string.denied_permission_title,
                R.string.denied_permission_message,
                R.string.denied_permission_ok,
                R.string.denied_permission_cancel
        );

        openSettingsDelegate.restoreState(savedInstanceState, (AppCompatActivity) getActivity());
    }

    /**
     * BehaviorSubject starts with an empty string, so a new subscriber gets that value at once and
     * then one string per completed text change. The subject never completes, so the stream lasts
     * until it is unsubscribed.
     */
    public static Observable<String> observeTextChanges(EditText editText) {
        final BehaviorSubject<String> subject = BehaviorSubject.create("");

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                subject.onNext(String.valueOf(editable));
            }
        });

        return subject;
    }

    /**
     * Implemented by the host. onPlaceSelected gets the address marker's position, and onCancel
     * fires when notifySelected finds no marker.
     */
    public interface Callback {
        void onPlaceSelected(LatLng latLng);

        void onCancel();
    }
}
