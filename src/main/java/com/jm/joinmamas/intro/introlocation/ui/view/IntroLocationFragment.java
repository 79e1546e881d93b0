/*
 * Renders the location step and runs the Android permission flow behind it. The choose button, the
 * retry snackbar, a granted permission and a successful resolution result each call the
 * presenter's requestLocation. The presenter answers through loadIfNoData and onContentLoaded for
 * progress, showContent to bind the address, startResolution, or showError. showError turns each
 * IntroLocationError into a snackbar, a toast, a permission request or the no-location layout.
 * Views are looked up in onViewCreated and must exist before any presenter callback arrives.
 */
package com.jm.joinmamas.intro.introlocation.ui.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.R;
import com.jm.joinmamas.base.ui.AbsButterLceFragment;
import com.jm.joinmamas.filter.model.FilterLocation;
import com.jm.joinmamas.intro.introlocation.di.DaggerIntroLocationComponent;
import com.jm.joinmamas.intro.introlocation.di.IntroLocationComponent;
import com.jm.joinmamas.intro.introlocation.ui.viewmodel.IntroLocationViewModel;
import com.jm.joinmamas.intro.ui.view.IntroActivity;
import com.jm.joinmamas.matching.repository.location.StatusErrorWrapper;
import com.jm.joinmamas.utils.IntentUtils;
import com.jm.joinmamas.utils.StringUtils;
import com.jm.joinmamas.utils.error.SnackbarForError;

import unnamed.ConfirmDialogPresenter;
import rx.Observable;
import android.support.v4.app.ActivityCompat;
import com.tbruyelle.rxpermissions.RxPermissions;
import android.support.v4.app.DialogFragment;
import unnamed.ViewTextUtils;

public class IntroLocationFragment extends AbsButterLceFragment<IntroLocationComponent, IntroLocationViewModel, IntroLocationView.IntroLocationError, IntroLocationView>
        implements IntroLocationView {

    /**
     * Passed to startResolutionForResult and matched in onActivityResult; the result reaches this
     * fragment through the host activity's forwarding.
     */
    private static final int REQUEST_CODE_LOCATION = 2;

    private ConfirmDialogPresenter<Parcelable> permissionDialog;
    private View rootView;
    private TextView addressText;
    private View addressContainer;
    private TextView titleText;
    private TextView descriptionText;
    private View chooseButton;
    private ProgressBar progressBar;

    public static final String TAG = "IntroLocationFragment";

    public static IntroLocationFragment newInstance() {
        return new IntroLocationFragment();
    }

    @Override
    public int getContentResId() {
        return R.layout.fragment_introlocation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissionDialog = new ConfirmDialogPresenter<>("open_settings", openSettingsListener,
                R.string.denied_permission_title, R.string.denied_permission_message,
                R.string.denied_permission_ok, R.string.denied_permission_cancel);
        // The cast requires the host to be an AppCompatActivity; any other host throws
        // ClassCastException here.
        permissionDialog.restoreState(savedInstanceState, (AppCompatActivity) getActivity());
    }

    @Override
    protected IntroLocationComponent createComponent() {
        // The component is built on top of the app-wide component taken from the host activity.
        return DaggerIntroLocationComponent.builder()
                .appComponent(JmApp.componentOf(getActivity()))
                .build();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view.findViewById(R.id.intro_location_root);
        addressContainer = view.findViewById(R.id.intro_location_container_address);
        addressText = (TextView) view.findViewById(R.id.intro_location_address);
        titleText = (TextView) view.findViewById(R.id.intro_location_title);
        descriptionText = (TextView) view.findViewById(R.id.intro_location_description);
        progressBar = (ProgressBar) view.findViewById(R.id.intro_location_progress);
        chooseButton = view.findViewById(R.id.intro_location_btn_choose);

        chooseButton.setOnClickListener(this::onChooseClicked);
    }

    private void onChooseClicked(View view) {
        getComponent().getPresenter().requestLocation();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void loadIfNoData() {
        progressBar.setVisibility(View.VISIBLE);
        // Disabling choose stops a second request from starting while one is still running.
        chooseButton.setEnabled(false);
    }

    @Override
    public void onContentLoaded() {
        progressBar.setVisibility(View.GONE);
        chooseButton.setEnabled(true);
    }

    @Override
    public void showContent() {
        super.showContent();
        // bindLocation reads the inherited data field, which the presenter fills through setData
        // just before calling showContent.
        bindLocation();
    }

    private void bindLocation() {
        // Three outcomes: no data shows the no-location layout; a null or empty name, such as when
        // no address details arrived, adds the unavailable snackbar; a name shows the address and
        // hides the choose button.
        if (!data.isEmpty()) {
            FilterLocation loc = data.getFilterLocation();
            String name = loc.getName();
            if (!StringUtils.isEmpty(name)) {
                addressText.setText(name);
                titleText.setText(getString(R.string.intro_location_text_title_has_location));
                descriptionText.setText(getString(R.string.intro_location_text_description_has_location));
                // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                // shift.
                chooseButton.setVisibility(View.INVISIBLE);
                addressContainer.setVisibility(View.VISIBLE);
            } else {
                showLocationUnavailable();
            }
        } else {
            showNoLocation();
        }
    }

    private void showLocationUnavailable() {
        showNoLocation();
        // The snackbar stays for 3500 ms.
        ViewTextUtils.showSnackbar(rootView,
                getString(R.string.intro_location_text_unable_determine_location), 3500);
    }

    private void showNoLocation() {
        titleText.setText(getString(R.string.intro_location_text_title_no_location));
        descriptionText.setText(getString(R.string.intro_location_text_description_no_location));
        addressContainer.setVisibility(View.INVISIBLE);
        chooseButton.setVisibility(View.VISIBLE);
    }

    /* ==============================================
                          ERROR
       ============================================== */

    @Override
    public void startResolution(StatusErrorWrapper status) {
        try {
            // Opens the system resolution screen on the activity; onActivityResult retries the
            // request only when it returns RESULT_OK.
            status.getStatus().startResolutionForResult(getActivity(), REQUEST_CODE_LOCATION);
        } catch (IntentSender.SendIntentException ex) {
            // If the resolution intent cannot be sent, the user only sees a snackbar and must
            // press choose again.
            ViewTextUtils.showSnackbar(getView(), "fatal exception while receiving location");
        }
    }

    private void requestLocationPermission() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        Observable<Boolean> hasPermissions1 = rxPermissions.shouldShowRequestPermissionRationale(getActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        Observable<Boolean> hasPermissions2 = rxPermissions
                .request(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION);

        // The rationale value b is ignored; flatMap only orders the system prompt after that first
        // check. RxPermissions.request emits true only if both permissions are granted, so filter
        // passes a grant to onPermissionGranted. On a denial filter emits nothing, and
        // switchIfEmpty re-reads the rationale flag and hands it to onPermissionDenied.
        hasPermissions1.flatMap(b -> hasPermissions2
                .filter(IntroLocationFragment::passThrough)
                .doOnNext(this::onPermissionGranted)
                .switchIfEmpty(Observable.just((Object) null)
                        .map(this::canShowLocationRationale)
                        .doOnNext(this::onPermissionDenied)))
                .subscribe();
    }

    /**
     * Ignores its argument and returns true if Android would show a rationale for either the
     * coarse or the fine permission.
     */
    private Boolean canShowLocationRationale(Object o) {
        return ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                || ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private void onPermissionGranted(Boolean granted) {
        getComponent().getPresenter().requestLocation();
    }

    private void onPermissionDenied(Boolean rationaleNeeded) {
        // After a denial, false means Android will not show the prompt again, so only the settings
        // dialog can help. When true, nothing happens and the user can press choose again.
        if (!rationaleNeeded) {
            getComponent().getPresenter().showPermissionRationale();
        }
    }

    @Override
    public void showPermissionDialog() {
        // The payload is null because openSettingsListener ignores it.
        permissionDialog.showDialog(null);
    }

    @Override
    public void showError(IntroLocationView.IntroLocationError error) {
        // NO_AUTH, GENERAL, VERSION_OUTDATED and CONNECTION fall to the default case and are
        // handled by the superclass.
        switch (error) {
            case GOOGLE_API_CONNECTION:
            case GOOGLE_API_SUSPENDED:
                showGoogleApiError();
                break;
            case PERMISSION_LOCATION_REQUIRED:
                // The first attempt without permission ends here; a grant then calls
                // requestLocation again, so the request retries itself.
                requestLocationPermission();
                break;
            case LOCATION_FATAL:
                Toast.makeText(getContext(), R.string.filter_text_location_invalid, Toast.LENGTH_SHORT).show();
                break;
            case ERROR_GEOCODER:
                Toast.makeText(getContext(), R.string.snackbar_general, Toast.LENGTH_SHORT).show();
                break;
            case TIMEOUT_EXCEPTION: {
                // A timeout reuses the no-location layout and the unavailable snackbar.
                showLocationUnavailable();
                break;
            }
            default: {
                super.showError(error);
            }
        }
    }


    private void showGoogleApiError() {
        // The snackbar's retry action runs requestLocation again.
        SnackbarForError.show(rootView, getString(R.string.snackbar_google_api_not_available),
                this::onRetryClicked);
    }

    private void onRetryClicked(View view) {
        getComponent().getPresenter().requestLocation();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_LOCATION: {
                // A cancelled resolution leaves the screen unchanged.
                if (resultCode == Activity.RESULT_OK) {
                    getComponent().getPresenter().requestLocation();
                }
                break;
            }
            default: {
                super.onActivityResult(requestCode, resultCode, data);
                break;
            }
        }
    }

    /**
     * Identity predicate used by filter, so that only true values pass.
     */
    private static Boolean passThrough(Boolean isOk) {
        return isOk;
    }

    @Override
    public void onLoginClicked() {
    }

    /**
     * Attached to permissionDialog: the positive button opens this app's settings screen, and the
     * negative button does nothing.
     */
    private ConfirmDialogPresenter.ConfirmResultListener<Parcelable> openSettingsListener =
            new ConfirmDialogPresenter.ConfirmResultListener<Parcelable>() {
                @Override
                public void onPositive(DialogFragment dialog, Parcelable parcelable) {
                    IntentUtils.openAppSettings(getContext());
                }

                @Override
                public void onNegative(DialogFragment dialog, Parcelable parcelable) {
                }
            };

    /**
     * When confirmed, it asks again for both permissions and requests a location only if both are
     * granted. When declined, it tells the presenter the permission was denied.
     */
    private ConfirmDialogPresenter.ConfirmResultListener<Parcelable> permissionListener
            = new ConfirmDialogPresenter.ConfirmResultListener<Parcelable>() {
        @Override
        public void onPositive(DialogFragment dialog, Parcelable parcelable) {
            new RxPermissions(getActivity())
                    .request(Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                    .filter(this::passThrough)
                    .doOnNext(this::requestLocation)
                    .subscribe();
        }

        private void requestLocation(Boolean hasPermission) {
            getComponent().getPresenter().requestLocation();
        }

        @Override
        public void onNegative(DialogFragment dialog, Parcelable parcelable) {
            getComponent().getPresenter().markPermissionDenied();
        }

        // Needed because this::passThrough inside the anonymous class refers to the listener, not
        // the fragment.
        private Boolean passThrough(Boolean isOk) {
            return isOk;
        }
    };

}
