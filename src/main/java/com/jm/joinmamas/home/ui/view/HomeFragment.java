/*
 * Renders the home screen: a welcome line, a nearby-mums count and a card for the first user in
 * the loaded data. Taps are routed to the presenter taken from the Dagger component. The base LCE
 * fragment calls showLoading, which asks the presenter to load data, and showContent then binds
 * the view model held in data. Location access is negotiated through RxPermissions, an explanation
 * activity and two ConfirmDialogPresenter dialogs whose state is saved in onSaveInstanceState and
 * restored in onCreate. Play services availability is checked in onCreate, and the host activity
 * is finished when they are missing and cannot be resolved, or once the resolution dialog is
 * cancelled or returns.
 */
package com.jm.joinmamas.home.ui.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.R;
import com.jm.joinmamas.analytics.JmEvent;
import com.jm.joinmamas.api.images.ImageProvider;
import com.jm.joinmamas.base.ui.AbsButterLceFragment;
import com.jm.joinmamas.home.di.DaggerHomeComponent;
import com.jm.joinmamas.home.di.HomeComponent;
import com.jm.joinmamas.home.ui.viewmodel.HomeViewModel;
import com.jm.joinmamas.mamas.model.MamasModel;
import com.jm.joinmamas.matching.repository.location.ExplainLocationPermissionRequest;
import com.jm.joinmamas.matching.repository.location.LocationDetailData;
import com.jm.joinmamas.matching.repository.location.StatusErrorWrapper;
import com.jm.joinmamas.matching.repository.location.di.LocationPermissionStateModel;
import com.jm.joinmamas.matching.ui.viewmodel.UserViewModel;
import com.jm.joinmamas.storage.storage.StorageService;
import com.jm.joinmamas.user.fulluserinfo.ui.view.FullUserInfoActivity;
import com.jm.joinmamas.utils.DistanceUtils;
import com.jm.joinmamas.utils.IntentUtils;
import com.jm.joinmamas.utils.JmDateUtils;
import com.jm.joinmamas.utils.StringUtils;
import com.jm.joinmamas.utils.error.SnackbarForError;

import javax.inject.Inject;

import unnamed.ConfirmDialogPresenter;
import android.support.v4.app.ActivityCompat;
import com.tbruyelle.rxpermissions.RxPermissions;
import android.support.v4.app.DialogFragment;
import unnamed.ViewTextUtils;
import rx.Observable;

public class HomeFragment extends AbsButterLceFragment<HomeComponent, HomeViewModel, HomeView.HomeError, HomeView> implements HomeView {
    public static final String LOG_TAG = HomeFragment.class.getSimpleName();

    @BindView(R.id.welcome_mums_count)
    TextView welcomeMumsCount;
    @BindView(R.id.welcome)
    TextView welcome;

    @BindView(R.id.nearby_mums_count)
    TextView nearbyMumsCount;

    @BindView(R.id.nearby_mums_count_container)
    View nearbyMumsCountContainer;

    @BindView(R.id.avatar)
    ImageView avatar;

    @BindView(R.id.online_status_image)
    ImageView onlineStatusImage;

    @BindView(R.id.status_text)
    TextView statusText;
    @BindView(R.id.locationText)
    TextView locationText;

    @BindView(R.id.online_status_and_age_text)
    TextView onlineStatusAndAgeText;

    @BindView(R.id.online_status_layout)
    LinearLayout onlineStatusLayout;

    @BindView(R.id.best_match_container)
    LinearLayout bestMatchContainer;
    @BindView(R.id.locationLayout)
    LinearLayout locationLayout;

    @BindView(R.id.name)
    TextView name;


    @BindDrawable(R.drawable.ic_status_dot)
    protected Drawable onlineIndicator;

    @BindDrawable(R.drawable.ic_status_dot_offline)
    protected Drawable offlineIndicator;

    @BindDimen(R.dimen.user_avatar_size)
    protected int userAvatarSize;

    @BindColor(R.color.colorGreen)
    protected int onlineColor;

    @BindString(R.string.text_online)
    protected String online;

    @BindString(R.string.near_you_label)
    protected String nearYou;

    @BindString(R.string.close_label)
    protected String distanceClose;

    @BindString(R.string.share_url)
    protected String shareUrl;

    @BindString(R.string.cannot_send_email)
    protected String canNotSendEmail;
    @BindString(R.string.device_cannot_share_link)
    protected String deviceCanNotShareLink;

    @BindView(R.id.root)
    View root;

    @BindString(R.string.email)
    protected String email;

    @Inject
    StorageService storageService;

    @Inject
    ImageProvider imageProvider;

    @Inject
    MamasModel mamasModel;

    @Inject
    protected LocationPermissionStateModel locationPermissionStateModel;

    /**
     * Both delegates are built in onCreate, and onResume and onSaveInstanceState dereference them,
     * so they must not be used before onCreate has run.
     */
    private ConfirmDialogPresenter<Parcelable> openSettingsDelegate;
    private ConfirmDialogPresenter<Parcelable> locationPermissionDelegate;

    /**
     * On the positive button this opens the system settings screen for the app; the negative
     * button does nothing, so declining leaves the permission state unchanged.
     */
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
     * The positive button asks the system for both location permissions; the negative button
     * reports a denial to the presenter without prompting.
     */
    private ConfirmDialogPresenter.ConfirmResultListener<Parcelable> locationPermissionListener = new ConfirmDialogPresenter.ConfirmResultListener<Parcelable>() {
        @Override
        public void onPositive(DialogFragment dialog, Parcelable args) {
            // The filter drops a false result, so a refused system prompt reaches neither
            // onPermissionGranted nor onPermissionDenied; only a grant is reported.
            new RxPermissions(getActivity())
                    .request(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION)
                    .filter(granted -> granted)
                    .doOnNext(this::onPermissionResult)
                    .subscribe();
        }

        private void onPermissionResult(Boolean hasPermission) {
            getComponent().getPresenter().onPermissionGranted();
        }

        @Override
        public void onNegative(DialogFragment dialog, Parcelable args) {
            getComponent().getPresenter().onPermissionDenied();
        }
    };

    /**
     * Dispatches several buttons by view id to presenter calls. The events button is the
     * exception: it switches the bottom bar tab on HomeActivity directly, which needs the host to
     * be a HomeActivity. An id not listed falls through and does nothing.
     */
    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_feedback_button:
                getComponent().getPresenter().onSendFeedbackClicked();
                break;
            case R.id.recomend_app_button:
                getComponent().getPresenter().onRecommendAppClicked();
                break;
            case R.id.see_all_matches_button:
                getComponent().getPresenter().onSeeAllMatchesClicked();
                break;
            case R.id.view_map_button:
                getComponent().getPresenter().onMapClicked();
                break;
            case R.id.view_details_button:
                getComponent().getPresenter().onBestMatchClicked();
                break;
            case R.id.view_events_button:
                ((HomeActivity) getActivity()).bottomBarDelegate.selectItem(R.id.bottom_menu_item_events);
                break;
        }
    }

    /**
     * Reaches the same presenter call as the map button, so both paths open the same screen.
     */
    @OnClick
    public void onNearbyMomsClick() {
        getComponent().getPresenter().onMapClicked();
    }

    /**
     * Reaches the same presenter call as the details button.
     */
    @OnClick
    public void onBestMatchClick() {
        getComponent().getPresenter().onBestMatchClicked();
    }


    public static HomeFragment newInstance() {
        return new HomeFragment();
    }


    /**
     * Dialogs setup
     */
    private void setupLocationPermissionDelegate(Bundle savedInstanceState) {
        // The tag string keys this dialog's saved state, so it must differ from the settings
        // dialog's tag and stay stable across recreation.
        locationPermissionDelegate = new ConfirmDialogPresenter<>("location_permission", locationPermissionListener,
                R.string.location_permission_title, R.string.location_permission_subtitle,
                R.string.location_permission_ok, R.string.location_permission_cancel,
                R.drawable.location_permission);
        // Restoring right after construction lets a dialog that was open before recreation keep
        // its state; the cast requires the host to be an AppCompatActivity.
        locationPermissionDelegate.restoreState(savedInstanceState, (AppCompatActivity) getActivity());
    }

    private void setupOpenSettingsDelegate(Bundle savedInstanceState) {
        openSettingsDelegate = new ConfirmDialogPresenter<>("open_settings", openSettingsListener,
                R.string.denied_permission_title, R.string.denied_permission_message,
                R.string.denied_permission_ok, R.string.denied_permission_cancel);
        openSettingsDelegate.restoreState(savedInstanceState, (AppCompatActivity) getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before injection. If Play services are unavailable it may start finishing the
        // activity, but onCreate still continues through injection and dialog setup.
        checkPlayServices();
        // Injection must precede any use of storageService, imageProvider, mamasModel or
        // locationPermissionStateModel.
        getComponent().inject(this);

        // Both delegates must exist before onResume and onSaveInstanceState, which call into them
        // unconditionally.
        setupLocationPermissionDelegate(savedInstanceState);
        setupOpenSettingsDelegate(savedInstanceState);
    }

    @Override
    public int getContentResId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pending dialogs are only shown from here, after the fragment is resumed.
        openSettingsDelegate.showPending();
        locationPermissionDelegate.showPending();

        // Sends a screen analytics event on every resume, not only on first display.
        new JmEvent().setScreen("Home").send();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        locationPermissionDelegate.saveState(outState);
        openSettingsDelegate.saveState(outState);
    }

    @Override
    protected HomeComponent createComponent() {
        // Builds the fragment's component from the application component resolved through the host
        // activity; the base class decides when this is called.
        return DaggerHomeComponent.builder()
                .appComponent(JmApp.componentOf(getActivity()))
                .build();
    }

    @Override
    public void showLoading() {
        // No progress view is shown here; entering the loading state is what triggers the
        // presenter to fetch the data that later reaches showContent.
        getComponent().getPresenter().loadData();
    }

    @Override
    public void showContent() {
        super.showContent();
        root.setVisibility(View.VISIBLE);
        // The window background depends on the loaded data: an image drawable when data is empty
        // and plain white otherwise.
        getActivity().getWindow().setBackgroundDrawableResource(data.isEmpty()? R.drawable.background_final_07:R.color.white);
        bindWelcome();
        // A count of zero or less hides the whole nearby container rather than showing a zero.
        if (data.getNearbyCount() > 0) {
            nearbyMumsCountContainer.setVisibility(View.VISIBLE);
            bindNearbyCount();
        } else {
            nearbyMumsCountContainer.setVisibility(View.GONE);
        }
        bindBestMatch();
    }

    private void bindWelcome() {
        // The repeat-launch flag picks between the welcome-back and welcome-on-board strings; both
        // format the same user name.
        if(storageService.isRepeatLaunch()) {
            welcome.setText(getString(R.string.welcome_back, data.getUserName()));
        }else {
            welcome.setText(getString(R.string.welcome_on_board, data.getUserName()));
        }
        welcomeMumsCount.setText(getString(R.string.welcome_on_board_mums_count, data.getNewCount()));
    }

    private void bindNearbyCount() {
        nearbyMumsCount.setText(getString(R.string.nearby_mums_count, data.getNearbyCount()));
    }

    private void bindBestMatch() {
        // Only the first user is shown as the best match; an empty list hides the card, and a null
        // list would throw here.
        if (data.getUsers().size() == 0) {
            bestMatchContainer.setVisibility(View.GONE);
            return;
        }
        bestMatchContainer.setVisibility(View.VISIBLE);
        UserViewModel userViewModel = data.getUsers().get(0);

        bindAvatar(userViewModel);
        // A null name or surname prints as the text null, because %s formats null that way.
        name.setText(String.format("%s %s", userViewModel.getName(), userViewModel.getSurname()));
        bindOnlineStatus(userViewModel);
        bindAbout(userViewModel);
        bindLocation(userViewModel, data.getLocationDetailData());

    }

    private void bindAbout(UserViewModel userViewModel) {
        String about = userViewModel.getAbout();
        // Text is set only for a non-blank value, while visibility uses the same test, so a blank
        // value hides the view and leaves whatever text it had.
        if (!StringUtils.isBlank(about))
            statusText.setText(about);
        statusText.setVisibility(StringUtils.isBlank(about) ? View.GONE : View.VISIBLE);
    }

    private void bindAvatar(UserViewModel userViewModel) {
        // A user without a photo passes a null id, and the image provider is given ic_mother_pic
        // as the fallback drawable together with the avatar size.
        Integer avatarId = userViewModel.getPhoto() != null ? userViewModel.getPhoto().getId() : null;
        imageProvider.loadPhotoIdSized(avatar, avatarId, R.drawable.ic_mother_pic, userAvatarSize);
    }

    /**
     * Online users get the styled online label with age; offline users get last-seen and age
     * joined by a middle dot. When age is blank the offline string is that empty age, so the
     * last-seen text is dropped too: a user with no birth date and offline gets an empty string.
     */
    private void bindOnlineStatus(UserViewModel userViewModel) {
        onlineStatusImage.setImageDrawable(userViewModel.isOnline() ? onlineIndicator : offlineIndicator);
        String onlineStatusStr = "";
        if (userViewModel.isOnline()) {
            onlineStatusAndAgeText.setText(buildOnlineLabel(userViewModel));
        } else {
            String lastSeenOnline = userViewModel.getLastSeenOnlineStr();
            String age = formatAge(userViewModel);
            if (!StringUtils.isBlank(age)) {
                onlineStatusStr = String.format("%1$s · %2$s", lastSeenOnline, age);
            } else {
                onlineStatusStr = formatAge(userViewModel);
            }
            onlineStatusAndAgeText.setText(onlineStatusStr);
        }
        // The row is hidden only for an offline user whose string ended up empty; an online user
        // always keeps it visible.
        onlineStatusLayout.setVisibility(!userViewModel.isOnline() && StringUtils.isBlank(onlineStatusStr) ? View.GONE : View.VISIBLE);
    }

    /**
     * Both spans cover just the first online.length() characters: with a six-character label, 0 to
     * 6 is bold and coloured and the appended dot and age stay plain.
     */
    private Spannable buildOnlineLabel(UserViewModel userViewModel) {
        String text = online;
        Spannable spannable;
        if (userViewModel.getBirthDate() != null) {
            text = online + String.format(" · %1$s", formatAge(userViewModel));
        }
        spannable = Spannable.Factory.getInstance().newSpannable(text);
        spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, online.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(onlineColor), 0, online.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Returns an empty string without a birth date, which callers treat as no age to show.
     */
    private String formatAge(UserViewModel userViewModel) {
        if (userViewModel.getBirthDate() == null) return "";
        return getString(R.string.text_user_num_of_years, JmDateUtils.calcAgeYears(userViewModel.getBirthDate()));
    }

    /**
     * Null location data hides the row. Otherwise the row shows address and distance joined by a
     * comma, either one alone if the other is blank, or is hidden when both are blank.
     */
    private void bindLocation(UserViewModel userViewModel, LocationDetailData locationDetailData) {
        if (locationDetailData == null) {
            locationLayout.setVisibility(View.GONE);
            return;
        }
        locationLayout.setVisibility(View.VISIBLE);
        String addressText = locationDetailData.getAddressForOtherUserProfile();
        String distanceText = formatDistance(userViewModel);
        if (StringUtils.isBlank(addressText)) {
            if (StringUtils.isBlank(distanceText)) {
                locationLayout.setVisibility(View.GONE);
            } else {
                locationText.setText(distanceText);
            }
        } else {
            if (StringUtils.isBlank(distanceText)) {
                locationText.setText(addressText);
            } else {
                locationText.setText(String.format("%1$s, %2$s", addressText, distanceText));
            }
        }
    }

    /**
     * A null distance yields an empty string; a negligible distance shows the close label instead
     * of a number, and both forms end with the near-you label.
     */
    private String formatDistance(UserViewModel userViewModel) {
        Double distance = userViewModel.getDistance();
        if (distance == null) return "";
        return DistanceUtils.isNegligibleDistance(distance) ?
                (String.format("%1$s %2$s", distanceClose, nearYou)) :
                (String.format("%1$s %2$s", DistanceUtils.formatDistance(getContext(), distance), nearYou));
    }

    /**
     * Sets page 1 on the shared MamasModel, then switches to the matching tab; openMatchingList
     * does the same with page 0.
     */
    @Override
    public void openMatchingMap() {
        mamasModel.setCurrentPage(MamasModel.MAP_PAGE_NUMBER);
        ((HomeActivity) getActivity()).bottomBarDelegate.selectItem(R.id.bottom_menu_item_matching);
    }

    @Override
    public void openMatchingList() {
        mamasModel.setCurrentPage(MamasModel.LIST_PAGE_NUMBER);
        ((HomeActivity) getActivity()).bottomBarDelegate.selectItem(R.id.bottom_menu_item_matching);
    }

    @Override
    public void showUserInfo(UserViewModel user) {
        // Starts the full profile screen for the given user.
        FullUserInfoActivity.Companion.start(getContext(), user);
    }

    @Override
    public void sendFeedback() {
        // Without loaded data or a user name no subject can be built, so the tap is ignored.
        if (data == null || data.getUserName() == null)
            return;
        Intent emailIntent = IntentUtils.createEmailIntent(getContext(), email, getContext().getString(R.string.send_feedback_subject, data.getUserName()));
        // When IntentUtils returns no intent, a snackbar explains instead of calling
        // startActivity.
        if (emailIntent != null)
            startActivity(emailIntent);
        else
            ViewTextUtils.showSnackbar(root, canNotSendEmail);
    }

    @Override
    public void shareAppLink() {
        Intent sendIntent = IntentUtils.createShareIntent(getContext(), shareUrl);
        // Same pattern as sendFeedback: a null share intent leads to a snackbar rather than a
        // crash.
        if (sendIntent != null)
            startActivity(sendIntent);
        else
            ViewTextUtils.showSnackbar(root, deviceCanNotShareLink);
    }

    @Override
    public void resolveLocationStatus(StatusErrorWrapper error) {
        try {
            // Request code 2 is the value the request-code-2 branch of onActivityResult expects.
            error.getStatus()
                    .startResolutionForResult(getActivity(), 2);
        } catch (IntentSender.SendIntentException e) {
            // A failure to send the resolution intent only shows a snackbar; the presenter is not
            // told.
            ViewTextUtils.showSnackbar(getView(), "fatal exception while receiving location");
        }
    }

    /**
     * Code 2 comes from resolveLocationStatus, 3 from the Play services error dialog and finishes the
     * activity whatever the result. Code 100 counts only with result code 100.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                getComponent().getPresenter().onPermissionGranted();
            } else {
                getComponent().getPresenter().onPermissionGranted();
            }
        } else if (requestCode == 3) {
            getActivity().finish();
        } else if (requestCode == 100 && resultCode == 100) {
            // 100 is the request code openLocationExplanation uses when starting the explanation
            // activity.
            getComponent().getPresenter().onPermissionGranted();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showError(HomeError error) {
        // Both Google API connection errors share one snackbar. A required location permission is
        // not shown as an error but starts the permission flow. Values not listed go to the base
        // class.
        switch (error) {
            case GOOGLE_API_CONNECTION:
            case GOOGLE_API_SUSPENDED: {
                showGoogleApiError();
                break;
            }
            case PERMISSION_LOCATION_REQUIRED: {
                requestLocationPermission();
                break;
            }
            case CONNECTION: {
                showConnectionError();
                break;
            }
            case GENERAL: {
                showGeneralError();
                break;
            }
            case GOOGLE_NOT_FOUND: {
                showGooglePlayError();
                break;
            }
            default:
                super.showError(error);
                break;
        }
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
     * Returns true only on SUCCESS. A user-resolvable error shows Play services' own dialog with
     * request code 3 and a cancel listener that finishes the activity; any other error logs and
     * finishes at once.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        final int resultCode = apiAvailability.isGooglePlayServicesAvailable(getActivity());
        if (resultCode == ConnectionResult.SUCCESS) {
            return true;
        } else {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.showErrorDialogFragment(getActivity(), resultCode, 3, this::finishOnDialogDismiss);
            } else {
                Log.i(LOG_TAG, "This device is not supported.");
                getActivity().finish();
            }
        }
        return false;
    }

    private void finishOnDialogDismiss(DialogInterface dialog) {
        getActivity().finish();
    }

    private void requestLocationPermission() {
        // Only the never-asked branch below subscribes to the request observable built from this
        // instance.
        RxPermissions permissionRequest = new RxPermissions(getActivity());

        // The flag is read once here; the two filtered subscriptions that follow see the same
        // snapshot, so exactly one of them acts.
        Observable<Boolean> permissionRequestedObservable =
                Observable.just(locationPermissionStateModel.isWasPermissionRequested());
        Observable<Boolean> permissionRequestObservable = permissionRequest
                .request(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
        // Already asked once: explain why the permission is needed
        permissionRequestedObservable
                .filter(requested -> requested)
                .subscribe(this::openLocationExplanation);

        // Never asked: request the permission directly
        permissionRequestedObservable
                .filter(requested -> !requested)
                .flatMap((Boolean requested) -> buildPermissionFlow(permissionRequestObservable, requested))
                .subscribe();

    }

    private void openLocationExplanation(Boolean bool) {
        // Started from the activity rather than the fragment, with request code 100.
        getActivity().startActivityForResult(new Intent(getActivity(), ExplainLocationPermissionRequest.class), 100);
    }

    /**
     * Each result first marks the permission as requested. A grant notifies the presenter. If no
     * grant comes through, switchIfEmpty rechecks the actual permissions and reports a denial only
     * if neither is held. Example: a false result while coarse location is already held runs
     * neither callback.
     */
    private Observable buildPermissionFlow(Observable<Boolean> permissionRequestObservable, Boolean requested) {
        return permissionRequestObservable
                .doOnNext(this::markPermissionRequested)
                .filter(granted -> granted)
                .doOnNext(this::onLocationPermissionGranted).switchIfEmpty(
                        Observable.just(null)
                                .map(this::hasLocationPermission)
                                .doOnNext(this::onLocationPermissionDenied));

    }

    /**
     * The result is ignored: any answer, grant or refusal, sets the flag, so the next request
     * takes the explanation branch.
     */
    private void markPermissionRequested(Boolean z) {
        locationPermissionStateModel.setWasPermissionRequested(true);
    }

    private void onLocationPermissionGranted(Boolean hasPermissions) {
        getComponent().getPresenter().onPermissionGranted();
    }

    /**
     * Either the coarse or the fine permission alone counts as having location access.
     */
    private Boolean hasLocationPermission(Object ignored) {
        return ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Reports a denial only when neither permission is held.
     */
    private void onLocationPermissionDenied(Boolean hasPermission) {
        if (!hasPermission)
            getComponent().getPresenter().onPermissionDenied();
    }

    @Override
    public void showOpenSettingsDialog() {
        // Passes null arguments; openSettingsListener ignores its arguments.
        openSettingsDelegate.showDialog(null);
    }
}
