/*
 * Drives the search filter screen. It renders the location, interests and children type held in
 * data, and turns each user action into a presenter call reached through getComponent(). onCreate
 * builds the three dialog delegates and restores their state, setupViews wires the listeners and
 * tints, and onResume lets each delegate show a pending dialog. loadIfNoData locks the location
 * and search actions behind progress bars, and onContentLoaded unlocks them. The location
 * permission goes through RxPermissions, a rationale dialog and an app-settings dialog, while
 * actions that need a login go through AuthOnlyActionPerformer with PendingIntents for
 * AuthActivity.
 */
package com.jm.joinmamas.filter.ui.view;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.R;
import com.jm.joinmamas.analytics.AnalyticsHelper;
import com.jm.joinmamas.analytics.JmEvent;
import com.jm.joinmamas.auth.base.AuthOnlyActionPerformer;
import com.jm.joinmamas.auth.main.AuthActivity;
import com.jm.joinmamas.base.ui.AbsButterLceFragment;
import com.jm.joinmamas.filter.di.DaggerFilterComponent;
import com.jm.joinmamas.filter.di.FilterComponent;
import com.jm.joinmamas.filter.model.ChildrenTypes;
import com.jm.joinmamas.filter.model.FilterLocation;
import com.jm.joinmamas.filter.ui.viewmodel.ChildrenTypeDto;
import com.jm.joinmamas.filter.ui.viewmodel.FilterViewModel;
import com.jm.joinmamas.filter.widget.CheckboxGroupView;
import com.jm.joinmamas.matching.repository.location.StatusErrorWrapper;
import com.jm.joinmamas.utils.IntentUtils;
import com.jm.joinmamas.utils.MailUtils;
import com.jm.joinmamas.utils.ViewHelper;
import com.jm.joinmamas.utils.error.SnackbarForError;

import java.util.List;

import unnamed.ConfirmDialogPresenter;
import unnamed.RangeDialogDelegate;
import unnamed.HasPresenter;
import unnamed.ViewTextUtils;
import com.tbruyelle.rxpermissions.RxPermissions;
import rx.Observable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;

/**
 * Filter screen for location, interests and children type. Every presenter call goes through
 * getComponent(), the FilterComponent that createComponent returns.
 */
public class FilterFragment extends
        AbsButterLceFragment<FilterComponent, FilterViewModel, FilterView.FilterError, FilterView>
        implements FilterView {

    /**
     * Tag under which FilterActivity shows this fragment and logs interest changes.
     */
    public static final String LOG_TAG = "FilterFragment";

    /**
     * Used by the dialog shown after the permission is blocked. A positive answer opens the app's
     * system settings page, and a negative answer does nothing.
     */
    private ConfirmDialogPresenter.ConfirmResultListener<Parcelable> settingsPermissionListener =
            new ConfirmDialogPresenter.ConfirmResultListener<Parcelable>() {
                @Override
                public void onPositive(DialogFragment dialog, Parcelable parcelable) {
                    IntentUtils.openAppSettings(getContext());
                }

                @Override
                public void onNegative(DialogFragment dialog, Parcelable parcelable) {

                }};

    /**
     * Rationale dialog listener. A positive answer asks for coarse and fine location again and
     * loads the current location only when the request emits true. A negative answer tells the
     * presenter the permission was denied.
     */
    private ConfirmDialogPresenter.ConfirmResultListener<Parcelable> locationPermissionListener =
            new ConfirmDialogPresenter.ConfirmResultListener<Parcelable>() {
                @Override
                public void onPositive(DialogFragment dialog, Parcelable parcelable) {
                    new RxPermissions(getActivity())
                            .request("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                            .filter(granted -> granted)
                            .doOnNext(granted -> onPermissionResult(granted))
                            .subscribe();
                }

                // granted is always true here because the filter above has already dropped false
                // values.
                private void onPermissionResult(Boolean granted) {
                    getComponent().getPresenter().loadCurrentLocation();
                }

                @Override
                public void onNegative(DialogFragment dialog, Parcelable parcelable) {
                    getComponent().getPresenter().denyLocationPermission();
                }
            };

    /**
     * The ChildrenTypeDto given to showDialog comes back here. That is how the children type (0
     * for trimesters, 1 for ages) reaches the presenter together with the chosen bounds and
     * genderType.
     */
    private RangeDialogDelegate.RangeDelegateListener<ChildrenTypeDto> rangeListener =
            new RangeDialogDelegate.RangeDelegateListener<ChildrenTypeDto>() {

                @Override
                public void onRangeSelected(DialogFragment dialog, int left, int right, int genderType, ChildrenTypeDto childrenType) {
                    getComponent().getPresenter()
                            .updateChildrenType(childrenType.getChildrenType(), left, right, genderType);
                }

                // Ignores the dto and only asks the presenter to show the children types again.
                @Override
                public void onResult(DialogFragment dialog, ChildrenTypeDto childrenType) {
                    getComponent().getPresenter().showChildrenTypes();
                }
            };

    @BindView(R.id.filter_root_container)
    View root;

    /**
     * Title line that bindLocation fills with the location source or with a none or no-permission
     * message.
     */
    @BindView(R.id.filter_search_nearby)
    protected TextView textSearchOrigin;

    /**
     * The popup from showLocationSourcePopup is created against this view and shown at it.
     */
    @BindView(R.id.filter_location_dropdown_anchor)
    protected View locationDropdownAnchor;

    @BindView(R.id.filter_location)
    protected TextView location;

    /**
     * Cast to ViewGroup as the popup parent, so the layout must give this id a ViewGroup. Its
     * click listener is attached or removed by setLocationDropdownEnabled.
     */
    @BindView(R.id.filter_location_dropdown)
    protected View locationDropdown;

    /**
     * Disabled while loading, and made visible by bindLocation only when the location comes from
     * the device.
     */
    @BindView(R.id.filter_save_as_home)
    protected TextView saveAsHome;

    @BindView(R.id.filter_interests)
    protected CheckboxGroupView interests;

    @BindView(R.id.filter_button_search)
    View buttonSearch;

    /**
     * Shown in place of iconLocation while content loads.
     */
    @BindView(R.id.filter_location_progress)
    ProgressBar progressLocation;

    @BindView(R.id.filter_search_progress)
    ProgressBar progressSearchLocation;

    @BindView(R.id.filter_location_icon)
    ImageView iconLocation;

    @BindView(R.id.filter_text_children_types)
    TextView textChildrenTypesTitle;

    @BindView(R.id.filter_group_children_types)
    RadioGroup groupChildrenTypes;

    /**
     * The order is significant: index 0 opens the trimester dialog, 1 the age dialog and 2 selects
     * both. updateChildrenTypes pairs these indexes with data.getRadioButtonTexts().
     */
    @BindViews({R.id.filter_group_children_types_item1, R.id.filter_group_children_types_item2,
            R.id.filter_group_children_types_item3})
    List<RadioButton> radioButtonList;

    @BindView(R.id.filter_location_container_data)
    ViewGroup containerLocationData;

    @BindView(R.id.filter_btn_send_feedback)
    Button btnSendFeedback;

    /**
     * One delegate serves both the trimester and the age dialog, and setRange reconfigures it
     * before each showDialog.
     */
    private RangeDialogDelegate<ChildrenTypeDto> childrenTypeRangePicker;

    private ConfirmDialogPresenter<Parcelable> settingsPermissionDialog;

    private ConfirmDialogPresenter<Parcelable> locationPermissionDialog;

    /**
     * Maps six errors to a snackbar, a retry snackbar or the permission flow. Every other error,
     * such as NO_AUTH or CONNECTION, falls through to the base class.
     */
    @Override
    public void showError(FilterError error) {
        switch (error) {
            case GOOGLE_API_CONNECTION:
            case GOOGLE_API_SUSPENDED:
                showGoogleApiError();
                break;
            case PERMISSION_LOCATION_REQUIRED:
                // Starts the permission flow instead of showing a message.
                requestLocationPermission();
                break;
            case LOCATION_FATAL:
                ViewTextUtils.showSnackbar(root,
                        getString(R.string.filter_text_location_invalid),
                        3500);
                break;
            case ERROR_GEOCODER:
                ViewTextUtils.showSnackbar(root, getString(R.string.snackbar_general), 3500);
                break;
            case TIMEOUT_EXCEPTION:
                // Rebinds the location text from data before telling the user that no location
                // could be determined.
                showLocationTimeout();
                break;
            default:
                super.showError(error);
        }
    }

    /**
     * Does nothing, so the base class's loading display is not used. The progress bars set in
     * loadIfNoData show the loading state.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public int getContentResId() {
        return R.layout.fragment_filter;
    }

    @Override
    public FilterComponent createComponent() {
        // Building goes through the protected buildComponent, so a subclass can supply a different
        // component.
        return buildComponent();
    }

    /**
     * Builds the component from the hosting activity's application component. The presenter calls
     * in this class go through this component.
     */
    protected FilterComponent buildComponent() {
        return DaggerFilterComponent.builder()
                .appComponent(JmApp.componentOf(getActivity()))
                .build();
    }

    public static FilterFragment newInstance() {
        return new FilterFragment();
    }

    /**
     * Created in onCreate and used by both login-gated requests. Each request passes it the
     * IntentSender for AuthActivity and the action to run afterwards.
     */
    AuthOnlyActionPerformer authActionPerformer;

    /**
     * Each delegate must exist and be restored here, before onSaveInstanceState or onResume use
     * it. Their keys ("range", "location_permission", "open_settings") differ so that their states
     * don't collide in the one Bundle.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        authActionPerformer = new AuthOnlyActionPerformer(this);

        childrenTypeRangePicker = new RangeDialogDelegate<>("range", rangeListener);
        // savedInstanceState is null on first creation, and the same call is made for each
        // delegate.
        childrenTypeRangePicker.restoreState(savedInstanceState, (AppCompatActivity) getActivity());

        locationPermissionDialog = new ConfirmDialogPresenter<>(
                "location_permission",
                locationPermissionListener,
                R.string.location_permission_title,
                R.string.location_permission_subtitle,
                R.string.location_permission_ok,
                R.string.location_permission_cancel,
                R.drawable.location_permission);
        locationPermissionDialog.restoreState(savedInstanceState, (AppCompatActivity) getActivity());

        settingsPermissionDialog = new ConfirmDialogPresenter<>(
                "open_settings",
                settingsPermissionListener,
                R.string.denied_permission_title,
                R.string.denied_permission_message,
                R.string.denied_permission_ok,
                R.string.denied_permission_cancel);
        settingsPermissionDialog.restoreState(savedInstanceState, (AppCompatActivity) getActivity());

        // Sent only on first creation, so rotating the screen does not log the screen view again.
        if (savedInstanceState == null) {
            new JmEvent()
                    .setScreen("Search Filters")
                    .send();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        childrenTypeRangePicker.saveState(outState);
        locationPermissionDialog.saveState(outState);
        settingsPermissionDialog.saveState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The delegates can only show dialogs once the fragment is resumed, so each one is asked
        // here to show the dialog it holds as pending.
        childrenTypeRangePicker.showPending();
        locationPermissionDialog.showPending();
        settingsPermissionDialog.showPending();
    }

    @Override
    public void setupViews(View view) {
        super.setupViews(view);
        setupLocationDropdown();
        setupInterests();
        setupSearchButton();
        setupChildrenTypeButtons();
        setupFeedbackButton();
    }

    private void setupLocationDropdown() {
        setLocationDropdownEnabled(true);

        Drawable indeterminateDrawable = progressLocation.getIndeterminateDrawable();
        // mutate() gives this ProgressBar its own drawable state, so the accent tint does not leak
        // into other views that share the same drawable resource.
        indeterminateDrawable.mutate().setColorFilter(
                ContextCompat.getColor(getContext(), R.color.colorAccent),
                PorterDuff.Mode.SRC_IN);
    }

    /**
     * The dropdown is locked by removing its listener, not by disabling the view, so taps during
     * loading just do nothing.
     */
    private void setLocationDropdownEnabled(boolean enabled) {
        if (enabled) {
            locationDropdown.setOnClickListener(this::onLocationDropdownClick);
        } else {
            locationDropdown.setOnClickListener(null);
        }
    }

    /**
     * A tap on the location dropdown opens the popup built in showLocationSourcePopup.
     */
    private void onLocationDropdownClick(View view) {
        showLocationSourcePopup();
    }

    private void setupFeedbackButton() {
        btnSendFeedback.setOnClickListener(this::onSendFeedbackClick);
    }

    private void onSendFeedbackClick(View view) {
        // When sendMail returns false, a generic toast is shown instead.
        if (!MailUtils.sendMail(getContext(),
                getString(R.string.feedback_mail_to),
                getString(R.string.filter_send_feedback_mail_subject))) {
            Toast.makeText(getContext(),
                    R.string.snackbar_general, Toast.LENGTH_SHORT).show();
        }
    }

    private void setupChildrenTypeButtons() {
        for (RadioButton radioButton : radioButtonList) {

            // Tints the left compound drawable with a color selector, so the icon follows the
            // button's checked state.
            Drawable pad = ViewHelper.tintDrawable(getContext(),
                    radioButton.getCompoundDrawables()[0],
                    R.color.default_tint_selector);

            radioButton.setCompoundDrawables(pad, null, null, null);
        }

        radioButtonList.get(0).setOnClickListener(this::showTrimesterRangeDialog);

        radioButtonList.get(1).setOnClickListener(this::showAgeRangeDialog);

        radioButtonList.get(2).setOnClickListener(this::selectBothChildrenTypes);
    }

    /**
     * Trimester range is 1 to 3. The stored interval seeds the thumbs only when the current type
     * is already TRIMESTERS; otherwise they start at 1 and 2. For example, a stored AGES interval
     * of 2 to 6 still opens this dialog at 1 to 2.
     */
    private void showTrimesterRangeDialog(View view) {
        childrenTypeRangePicker.setRange(
                R.string.range_trimesters_title,
                1,
                3,
                data.getCurrentChildrenType() == ChildrenTypes.TRIMESTERS ?
                        data.getChildrenTypeInterval().getInterval().first : 1,
                data.getCurrentChildrenType() == ChildrenTypes.TRIMESTERS ?
                        data.getChildrenTypeInterval().getInterval().second : 2,
                1.0F,
                R.string.expecting_children_range,
                false,
                -1);
        childrenTypeRangePicker.showDialog(new ChildrenTypeDto(ChildrenTypes.TRIMESTERS));
    }

    /**
     * Age range is 0 to 8, with a default of 0 to 4 when the stored type is not AGES. Unlike the
     * trimester dialog, it passes true and the current gender type instead of false and -1.
     */
    private void showAgeRangeDialog(View view) {
        childrenTypeRangePicker.setRange(
                R.string.range_ages_title,
                0,
                8,
                data.getCurrentChildrenType() == ChildrenTypes.AGES ?
                        data.getChildrenTypeInterval().getInterval().first : 0,
                data.getCurrentChildrenType() == ChildrenTypes.AGES ?
                        data.getChildrenTypeInterval().getInterval().second : 4,
                2.0F,
                R.string.born_children_range,
                true,
                data.getGenderType());
        childrenTypeRangePicker.showDialog(new ChildrenTypeDto(ChildrenTypes.AGES));
    }

    private void selectBothChildrenTypes(View view) {
        // BOTH needs no range, so no dialog opens and the zeros and the -1 gender go straight to
        // the presenter.
        getComponent().getPresenter().updateChildrenType(ChildrenTypes.BOTH, 0, 0, -1);
    }

    private void setupSearchButton() {
        Drawable indeterminateDrawable = progressSearchLocation.getIndeterminateDrawable();
        // The search spinner sits over the button, so it is tinted white with SRC_ATOP. mutate()
        // again keeps the tint local to this view.
        indeterminateDrawable.mutate().setColorFilter(
                ContextCompat.getColor(getContext(), R.color.white),
                PorterDuff.Mode.SRC_ATOP);

        buttonSearch.setOnClickListener(this::onSearchButtonClick);
    }

    private void onSearchButtonClick(View view) {
        getComponent().getPresenter().search();
    }

    private void setupInterests() {
        interests.setCallback(this::onInterestChanged);
    }


    /**
     * index is the position reported by CheckboxGroupView for the items set from
     * data.getInterests().
     */
    private void onInterestChanged(int index, boolean checked) {
        Log.d(LOG_TAG, "OK " + index);
        getComponent().getPresenter().setInterestSelected(index, checked);
    }

    /**
     * Locks the save-as-home, location and search actions while content loads. onContentLoaded
     * reverses each step.
     */
    @Override
    public void loadIfNoData() {
        super.loadIfNoData();

        saveAsHome.setEnabled(false);

        progressLocation.setVisibility(View.VISIBLE);
        iconLocation.setVisibility(View.GONE);

        setLocationDropdownEnabled(false);

        progressSearchLocation.setVisibility(View.VISIBLE);
        // Only clickability changes here; showContent separately enables the button according to
        // data.canSearch().
        buttonSearch.setClickable(false);
    }

    @Override
    public void onContentLoaded() {
        super.onContentLoaded();

        progressLocation.setVisibility(View.GONE);
        setLocationDropdownEnabled(true);
        iconLocation.setVisibility(View.VISIBLE);
        saveAsHome.setEnabled(true);

        progressSearchLocation.setVisibility(View.GONE);
        buttonSearch.setClickable(true);
    }

    @Override
    public void showContent() {
        // Renders every section from data. Search stays disabled until data.canSearch() is true.
        super.showContent();

        interests.setItems(data.getInterests());
        updateChildrenTypes();
        bindLocation();
        buttonSearch.setEnabled(data.canSearch());
    }

    /**
     * Picks one of three states. With no location it shows the "none" texts. With a device
     * location but no permission it shows the "no permission" texts. Otherwise it shows the source
     * title and the name, falling back to the invalid-location text when the name is null. The
     * first two states leave saveAsHome's visibility as it was.
     */
    private void bindLocation() {
        FilterLocation filterLocation = data.getFilterLocation();
        if (filterLocation == null) {
            textSearchOrigin.setText(getString(R.string.filter_location_origin_none_title));
            location.setText(getString(R.string.filter_location_origin_none_description));
        } else if (!filterLocation.isPermissionsOk() && filterLocation.isCurrentLocation()) {
            textSearchOrigin.setText(getString(R.string.filter_location_no_permission_title));
            location.setText(getString(R.string.filter_location_no_permission_description));
        } else {
            textSearchOrigin.setText(getString(
                    filterLocation.isCurrentLocation() ? R.string.filter_location_origin_current
                            : R.string.filter_location_origin_profile));

            String name = filterLocation.getName();
            if (name == null) {
                name = getString(R.string.filter_text_location_invalid);
            }
            location.setText(name);

            if (filterLocation.isCurrentLocation()) {
                saveAsHome.setVisibility(View.VISIBLE);
            } else {
                saveAsHome.setVisibility(View.GONE);
            }
        }
    }

    private void showLocationTimeout() {
        bindLocation();
        ViewTextUtils.showSnackbar(root,
                getString(R.string.intro_location_text_unable_determine_location),
                3500);
    }

    @Override
    public void resolveLocationStatus(StatusErrorWrapper status) {
        try {
            // Request code 2 is the one that onActivityResult checks. The result arrives through
            // FilterActivity's forwarding loop.
            status.getStatus()
                    .startResolutionForResult(getActivity(), 2);
        } catch (IntentSender.SendIntentException e) {
            ViewTextUtils.showSnackbar(root, "fatal exception while receiving location");
        }
    }

    @Override
    public void requestSaveAsHomeLogin() {
        // Request code 103 keeps this PendingIntent apart from the one for search. Once the user
        // is authorized, saveLocationAsHome is called on the presenter.
        PendingIntent pendingIntent = PendingIntent.getActivity(getContext(),
                RequestCodeSaveAsHome, AuthActivity.createIntent(getActivity()), 0);

        authActionPerformer.performAuthorizedAction(pendingIntent.getIntentSender(),
                this::onSaveAsHomeAuthorized);
    }

    private void onSaveAsHomeAuthorized() {
        getComponent().getPresenter().saveLocationAsHome();
    }

    @Override
    public void requestSearchLogin() {
        // Uses request code 102. After authorization this path loads the profile location; it does
        // not call search.
        PendingIntent pendingIntent = PendingIntent.getActivity(getContext(),
                RequestCodeSearch, AuthActivity.createIntent(getActivity()), 0);

        authActionPerformer.performAuthorizedAction(pendingIntent.getIntentSender(),
                this::onProfileLocationAuthorized);
    }

    private void onProfileLocationAuthorized() {
        getComponent().getPresenter().loadProfileLocation();
    }

    @Override
    public void finishWithResult() {
        Intent intent = new Intent();
        // The result Intent carries no extras, only RESULT_OK. finish() does not destroy the
        // fragment at once, so data is still readable by the analytics call after it.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
        AnalyticsHelper.trackFilterSearch(data);
    }

    @Override
    public void updateChildrenTypes() {
        // Sets each radio button's text from the string at the same index.
        for (int i = 0; i < radioButtonList.size(); i++) {
            radioButtonList.get(i).setText(data.getRadioButtonTexts().get(i));
        }
        // The current children type is used directly as a child index of the group. For example,
        // type 1 (ages) checks the second child.
        RadioButton radioButton = (RadioButton)
                groupChildrenTypes.getChildAt(data.getCurrentChildrenType());
        groupChildrenTypes.check(radioButton.getId());
    }

    @Override
    public void updateLocation() {
        bindLocation();
    }

    @Override
    public void showOpenSettingsDialog() {
        settingsPermissionDialog.showDialog(null);
    }

    private void requestLocationPermission() {
        // The rationale check gets two separate subscriptions, and only one of them passes its
        // filter. A true result shows the explanation dialog; a false result requests the
        // permissions at once.
        RxPermissions permissionRequester = new RxPermissions(getActivity());
        Observable<Boolean> rationaleObservable = permissionRequester.shouldShowRequestPermissionRationale(getActivity(),
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION");
        Observable<Boolean> permissionRequest =
                permissionRequester.request("android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_FINE_LOCATION");

        rationaleObservable.filter(showRationale -> showRationale)
                .subscribe(this::showLocationPermissionDialog);

        rationaleObservable.filter(showRationale -> !showRationale)
                .flatMap(showRationale -> chainLocationPermission(permissionRequest, showRationale))
                .subscribe();
    }

    /**
     * The argument is the rationale flag, which is always true here and is not used.
     */
    private void showLocationPermissionDialog(Boolean granted) {
        locationPermissionDialog.showDialog(null);
    }

    // Granted permissions switch to the current location; otherwise the permission state is checked again
    private Observable<Boolean> chainLocationPermission(Observable<Boolean> permissionRequest, Boolean showRationale) {
        // The fallback starts from a null value, which canShowLocationRationale ignores.
        return permissionRequest.filter(granted -> granted)
                .doOnNext(this::onLocationPermissionGranted)
                .switchIfEmpty(Observable.just((Object) null)
                        .map(this::canShowLocationRationale)
                        .doOnNext(this::onLocationNotGranted));
    }

    /**
     * Reached only when the request emitted true.
     */
    private void onLocationPermissionGranted(Boolean granted) {
        getComponent().getPresenter().loadCurrentLocation();
    }

    /**
     * Returns true if either coarse or fine location would show a rationale.
     */
    private Boolean canShowLocationRationale(Object o) {
        boolean hasLocationPermission = ActivityCompat.shouldShowRequestPermissionRationale(
                getActivity(), "android.permission.ACCESS_COARSE_LOCATION");
        if (hasLocationPermission) {
            return true;
        }

        return ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), "android.permission.ACCESS_FINE_LOCATION");
    }

    private void onLocationNotGranted(Boolean showRationale) {
        // Right after a denial, a false rationale means the system will no longer show the
        // request, so the presenter is told the permission is blocked.
        if (!showRationale) {
            getComponent().getPresenter().onLocationPermissionBlocked();
        }
    }

    private void showGoogleApiError() {
        // The snackbar's retry action tries the current location again.
        SnackbarForError.show(root,
                getString(R.string.snackbar_google_api_not_available),
                this::onRetryLocationClick);
    }

    private void onRetryLocationClick(View v) {
        getComponent().getPresenter().loadCurrentLocation();
    }

    /**
     * Item 1 loads the device location and item 2 loads the profile location. Item 2's label is
     * hidden when data reports the user as authorized.
     */
    protected void showLocationSourcePopup() {
        PopupWindow popup = ViewHelper.createPopupWindow(getContext(),
                (ViewGroup) locationDropdown,
                locationDropdownAnchor,
                R.layout.filter_dropdown_menu);

        TextView menuItem1 = (TextView) popup.getContentView().findViewById(
                R.id.filter_dropdown_menu_item_1);
        ViewHelper.setClickAction(menuItem1, viewEvent -> onCurrentLocationSelected(popup, viewEvent));

        ViewGroup menuItem2 = (ViewGroup) popup.getContentView().findViewById(
                R.id.filter_dropdown_menu_item_2);

        if (data.isAuthorized()) {
            View label = menuItem2.findViewById(
                    R.id.filter_dropdown_menu_item_2_label);
            label.setVisibility(View.GONE);
        }

        ViewHelper.setClickAction(menuItem2, viewEvent -> onProfileLocationSelected(popup, viewEvent));

        popup.showAtLocation(locationDropdownAnchor, Gravity.NO_GRAVITY, 0, 0);
    }

    private void onCurrentLocationSelected(PopupWindow popup, Void viewEvent) {
        // The popup is passed into each handler so that it is dismissed after the presenter call.
        getComponent().getPresenter().loadCurrentLocation();
        popup.dismiss();
    }

    private void onProfileLocationSelected(PopupWindow popup, Void viewEvent) {
        getComponent().getPresenter().loadProfileLocation();
        popup.dismiss();
    }

    /**
     * Bound as a click handler on filter_save_as_home.
     */
    @OnClick(R.id.filter_save_as_home)
    protected void onSaveAsHomeClick() {
        getComponent().getPresenter().saveLocationAsHome();
    }

    @OnClick(R.id.filter_button_search)
    protected void onSearchClicked() {
        getComponent().getPresenter().search();
    }

    /**
     * Request codes for the two AuthActivity PendingIntents, kept distinct from each other and
     * from the location resolution code 2.
     */
    private static final int RequestCodeSearch = 102;
    private static final int RequestCodeSaveAsHome = 103;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 2: {
                // Reloads the current location only if the user accepted the resolution. Any other
                // request code goes to the base class.
                if (resultCode == Activity.RESULT_OK) {
                    getComponent().getPresenter().loadCurrentLocation();
                }
                break;
            }
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
