/*
 * Shows a paged list of matched users and runs the location-permission and Play services checks
 * that the matching presenter depends on. onCreate checks Play services, injects dependencies,
 * then builds two confirm-dialog delegates; their state is restored in onCreate, pending dialogs
 * are shown in onResume, and state is saved in onSaveInstanceState. setupViews wires scrolling to
 * both presenter paging and a shared visibility subject. showContent or recreateList creates the
 * MatchingUserAdapter, and showUsers and the progress-item calls then feed it. Presenter errors
 * arrive through showMatchingError, which either starts the permission flow or shows a toast or
 * snackbar. onStop hands the scroll position back to the presenter and ends the adapter's
 * subscription.
 */
package com.jm.joinmamas.matching.ui.view;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.R;
import com.jm.joinmamas.analytics.JmEvent;
import com.jm.joinmamas.api.images.ImageProvider;
import com.jm.joinmamas.base.ui.AbsButterLceFragment;
import com.jm.joinmamas.base.ui.recyclerview.PagingRecyclerView;
import com.jm.joinmamas.base.ui.recyclerview.adapter.IBaseAdapterItem;
import com.jm.joinmamas.chat.ui.view.ChatActivity;
import com.jm.joinmamas.chat.ui.viewmodel.ChatUserInfoViewModel;
import com.jm.joinmamas.matching.di.DaggerMatchingComponent;
import com.jm.joinmamas.matching.di.MatchingComponent;
import com.jm.joinmamas.matching.repository.location.AddressFromLocation;
import com.jm.joinmamas.matching.repository.location.ExplainLocationPermissionRequest;
import com.jm.joinmamas.matching.repository.location.StatusErrorWrapper;
import com.jm.joinmamas.matching.repository.location.di.LocationPermissionStateModel;
import com.jm.joinmamas.matching.ui.presenter.MatchingPresenter;
import com.jm.joinmamas.matching.ui.view.morematches.ui.view.MoreMatchesFragment;
import com.jm.joinmamas.matching.ui.viewmodel.MatchingViewModel;
import com.jm.joinmamas.matching.ui.viewmodel.UserViewModel;
import com.jm.joinmamas.user.fulluserinfo.ui.view.FullUserInfoActivity;
import com.jm.joinmamas.utils.IntentUtils;
import com.jm.joinmamas.utils.error.SnackbarForError;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.subjects.PublishSubject;

import unnamed.ConfirmDialogPresenter;
import unnamed.HasPresenter;
import rx.Observable;
import android.support.v4.app.ActivityCompat;
import com.tbruyelle.rxpermissions.RxPermissions;
import android.support.v4.app.DialogFragment;
import unnamed.ViewTextUtils;

public class MatchingFragment extends AbsButterLceFragment<MatchingComponent, MatchingViewModel, MatchingView.MatchingError, MatchingView> implements MatchingView {
    public static final String TAG = MatchingFragment.class.getSimpleName();
    /**
     * Request code for the location-settings resolution started in showStatusError;
     * onActivityResult chooses between starting updates and reloading the location based on its
     * result.
     */
    private static final int REQUEST_CHECK_SETTINGS = 2;
    /**
     * Request code for the Play services error dialog; any result under this code finishes the
     * activity.
     */
    private static final int CHECK_PLAY_SERVICES = 3;
    /**
     * Used both as the request code for the explanation screen and as the result code that screen
     * must return before the location is reloaded.
     */
    private static final int REQUEST_EXPLANATION = 100;

    @Inject
    protected ImageProvider imageProvider;
    @Inject
    protected LocationPermissionStateModel locationPermissionStateModel;

    @BindView(R.id.list)
    PagingRecyclerView list;
    @BindView(R.id.matching_root)
    View root;
    @BindView(R.id.matching_container_loading)
    View containerLoading;
    private LinearLayoutManager layoutManager;
    @Inject
    protected AddressFromLocation addressFromLocation;
    private MatchingUserAdapter adapter;
    /**
     * Carries first, first-complete, last and last-complete visible positions on every scroll; the
     * same subject is passed to each adapter that is created, so a rebuilt adapter keeps receiving
     * the stream.
     */
    private PublishSubject<ItemsVisibilityState> visibilitySubject = PublishSubject.create();
    private ConfirmDialogPresenter<Parcelable> locationPermissionDelegate;
    private ConfirmDialogPresenter<Parcelable> openSettingsDelegate;
    /**
     * The positive button opens this app's system settings page, where a permanently denied
     * permission can still be granted; the negative button does nothing.
     */
    private ConfirmDialogPresenter.ConfirmResultListener<Parcelable> openSettingsCallback = new ConfirmDialogPresenter.ConfirmResultListener<Parcelable>() {


        @Override
        public void onPositive(DialogFragment dialog, Parcelable data) {
            IntentUtils.openAppSettings(getContext());
        }

        @Override
        public void onNegative(DialogFragment dialog, Parcelable data) {

        }
    };
    /**
     * On positive, both location permissions are requested. Only a granted result passes the
     * filter, so a denial ends the flow silently. On negative, the presenter is told of the denial.
     */
    private ConfirmDialogPresenter.ConfirmResultListener<Parcelable> locationPermissionCallback = new ConfirmDialogPresenter.ConfirmResultListener<Parcelable>() {
        @Override
        public void onPositive(DialogFragment dialog, Parcelable data) {
            new RxPermissions(getActivity()).request(
                    "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION")
                    .filter((Boolean granted) -> granted)
                    .doOnNext(this::onPermissionResult).subscribe();
        }

        // The filter above passes only true, so granted is always true here and is not read.
        private void onPermissionResult(Boolean granted) {
            getComponent().getPresenter().startLocationUpdates();
        }

        @Override
        public void onNegative(DialogFragment dialog, Parcelable data) {
            getComponent().getPresenter().onLocationPermissionDenied();
        }
    };

    @Override
    public void showError(MatchingError error) {
        showMatchingError(error);
    }

    /**
     * Casts without a check, so any argument that is not a MatchingError throws
     * ClassCastException.
     */
    public void showErrorObject(Object error) {
        showMatchingError((MatchingError) error);
    }

    @Override
    public MatchingComponent createComponent() {
        return buildComponent();
    }

    public static MatchingFragment newInstance() {
        return new MatchingFragment();
    }


    private void setupLocationPermissionDelegate(Bundle savedInstanceState) {
        // Each delegate gets its own tag string, and both save into and restore from the same
        // Bundle.
        locationPermissionDelegate = new ConfirmDialogPresenter<>("location_permission", locationPermissionCallback, R.string.location_permission_title, R.string.location_permission_subtitle,
                R.string.location_permission_ok, R.string.location_permission_cancel, R.drawable.location_permission);
        locationPermissionDelegate.restoreState(savedInstanceState, (AppCompatActivity) getActivity());
    }

    private void setupOpenSettingsDelegate(Bundle savedInstanceState) {
        openSettingsDelegate = new ConfirmDialogPresenter<>("open_settings", openSettingsCallback, R.string.denied_permission_title, R.string.denied_permission_message,
                R.string.denied_permission_ok, R.string.denied_permission_cancel);
        openSettingsDelegate.restoreState(savedInstanceState, (AppCompatActivity) getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The return value is ignored, so onCreate continues even when the activity has just been
        // told to finish.
        checkPlayServices();
        // Injection must precede any use of imageProvider, addressFromLocation or
        // locationPermissionStateModel.
        getComponent().inject(this);
        setupLocationPermissionDelegate(savedInstanceState);
        setupOpenSettingsDelegate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both delegates exist by now because onCreate built them; a dialog left pending is shown
        // only once the fragment is resumed.
        openSettingsDelegate.showPending();
        locationPermissionDelegate.showPending();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving here lets the restoreState calls in onCreate bring the dialogs back after the
        // fragment is recreated.
        locationPermissionDelegate.saveState(outState);
        openSettingsDelegate.saveState(outState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Sends a screen event each time the fragment becomes visible to the user, not just
            // the first time.
            new JmEvent().setScreen("list").send();
        }
    }

    @Override
    public void setupViews(View view) {
        super.setupViews(view);
        // The cast assumes the layout gives the list a LinearLayoutManager; the visibility
        // positions and the scroll save and restore all depend on it.
        layoutManager = (LinearLayoutManager) list.getLayoutManager();
        // Reaching the end of the list asks the presenter for the next page.
        list.setScrolledListener(this::loadMoreUsers);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // For example, if rows 3 to 7 are on screen and only 4 to 6 are fully shown, this
                // emits 3, 4, 7, 6.
                visibilitySubject.onNext(new ItemsVisibilityState(
                        layoutManager.findFirstVisibleItemPosition(),
                        layoutManager.findFirstCompletelyVisibleItemPosition(),
                        layoutManager.findLastVisibleItemPosition(),
                        layoutManager.findLastCompletelyVisibleItemPosition()
                                       )
                );
            }
        });
        ((SimpleItemAnimator)list.getItemAnimator()).setSupportsChangeAnimations(false);
        // The "expand" card under the list asks for more mums, as scrolling to the end does.
        if (getChildFragmentManager().findFragmentByTag(MoreMatchesFragment.TAG) == null) {
            // After recreation the child fragment manager restores the existing
            // MoreMatchesFragment, so a new one is added only when none is found under the tag,
            // and no second copy is created.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.matching_more_matches, new MoreMatchesFragment(), MoreMatchesFragment.TAG)
                    .commit();
        }
    }

    private void loadMoreUsers() {
        getPresenter().loadMoreUsers();
    }

    @Override
    public int getContentResId() {
        return R.layout.matching;
    }

    @Override
    public void showLoading() {
        // Does not show a spinner here; it asks the presenter to reload the data.
        getPresenter().refresh();
    }

    @Override
    public void loadIfNoData() {
        super.loadIfNoData();
        // The loading container becomes visible only when hasData() is true; onContentLoaded hides
        // it again.
        if (hasData())
            containerLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onContentLoaded() {
        containerLoading.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        super.showContent();
        // The adapter is created once per fragment instance, and later calls keep it.
        // recreateList always replaces it.
        if (adapter == null) {
            // Items come from the base class's data, and the total count lets the adapter know how
            // many users exist beyond those loaded.
            adapter = new MatchingUserAdapter(createItems(data), data.getTotalCount(),
                    getPresenter(),
                    imageProvider,
                    addressFromLocation,
                    visibilitySubject);
            list.setAdapter(adapter);
        }
    }

    @Override
    public void showUsers(List<UserViewModel> users) {
        // Requires showContent or recreateList to have created the adapter first, as do
        // addProgressItem and removeProgressItem.
        adapter.addItems(toItems(users));
    }

    @Override
    public void recreateList() {
        // Calls the base showContent directly, skipping this class's null check, so the adapter is
        // always rebuilt from the current data.
        super.showContent();
        adapter = new MatchingUserAdapter(createItems(data), data.getTotalCount(),
                getPresenter(),
                imageProvider,
                addressFromLocation,
                visibilitySubject);
        list.setAdapter(adapter);
    }

    private ArrayList<IBaseAdapterItem> createItems(MatchingViewModel viewModel) {
        return toItems(viewModel.getUsers());
    }

    private ArrayList<IBaseAdapterItem> toItems(List<UserViewModel> list) {
        ArrayList<IBaseAdapterItem> baseMatchings = new ArrayList<>();
        // UserViewModel items are added as they are, so each one is itself an adapter item; an
        // empty list yields an empty item list.
        baseMatchings.addAll(list);
        return baseMatchings;
    }

    @Override
    public void showChatUserInfo(ChatUserInfoViewModel chatUserInfoViewModel) {
        Activity activity = getActivity();
        // getActivity() is null once the fragment is detached, and in that case nothing is opened.
        if (activity != null) {
            ChatActivity.start(activity, chatUserInfoViewModel, null);
            // Zero enter and exit animations make the chat appear without a transition.
            activity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public void addProgressItem() {
        adapter.addProgressItem();
    }

    @Override
    public void removeProgressItem() {
        adapter.removeProgressItem();
    }

    @Override
    public void startLoadingMore() {
        list.startLoading();
    }

    @Override
    public void finishLoadingMore() {
        list.finishLoading();
    }

    protected MatchingComponent buildComponent() {
        // Gets the app-level component through the hosting activity, so the fragment must already
        // be attached when this runs.
        return DaggerMatchingComponent.builder()
                .appComponent(JmApp.componentOf(getActivity()))
                .build();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saves the first visible index together with the first child's top pixel offset;
        // onVisibleRangeChanged later restores both. For example, index 4 with top -120 puts item
        // 4 back 120 pixels above the list's top edge.
        if (isCorrectToSendScrollPosition()) {
            getPresenter().setScrollPosition(layoutManager.findFirstVisibleItemPosition(), list.getChildAt(0).getTop());
        }
        // Unsubscribes only when an adapter exists and its subscription is present and still
        // active.
        if (adapter != null && adapter.getSubscription() != null && !adapter.getSubscription().isUnsubscribed())
            adapter.getSubscription().unsubscribe();
    }

    @Override
    public void onVisibleRangeChanged(int pos, int offset) {
        layoutManager.scrollToPositionWithOffset(pos, offset);
    }

    @Override
    public void showUserCard(UserViewModel userViewModel, int pos) {
        FullUserInfoActivity.Companion.start(getContext(), userViewModel);
        // The label is the tapped position as text, so a tap on position 5 sends "5".
        new JmEvent().setScreen("Search").setCategory("User").setAction("Tapped Profile in Search").setLabel("" + pos).send();
    }

    private boolean isCorrectToSendScrollPosition() {
        // layoutManager is null before setupViews runs. An empty list reports position -1 and has
        // no child, and both cases skip the save.
        if (layoutManager == null) return false;
        return layoutManager.findFirstVisibleItemPosition() >= 0 && list.getChildAt(0) != null;
    }

    protected MatchingPresenter getPresenter() {
        return getComponent().getPresenter();
    }

    @Override
    public void showStatusError(StatusErrorWrapper errorWrapper) {
        try {
            // Opens the resolution screen for the location-settings status; its result comes back
            // to onActivityResult under REQUEST_CHECK_SETTINGS.
            errorWrapper.getStatus().startResolutionForResult(
                    getActivity(),
                    REQUEST_CHECK_SETTINGS
            );
        } catch (IntentSender.SendIntentException e) {
            // If the resolution intent cannot be sent, the user sees a message in place of the
            // settings prompt.
            ViewTextUtils.showMessage(getView(), "fatal exception while receiving location");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            if (resultCode == Activity.RESULT_OK) {
                getComponent().getPresenter().startLocationUpdates();
            } else {
                getComponent().getPresenter().loadLocation();
            }
        } else if (requestCode == CHECK_PLAY_SERVICES) {
            getActivity().finish();
        } else if (requestCode == REQUEST_EXPLANATION && resultCode == REQUEST_EXPLANATION) {
            // Results from the explanation screen other than REQUEST_EXPLANATION are ignored.
            getComponent().getPresenter().loadLocation();
        }
    }

    public void showMatchingError(MatchingError error) {
        Activity context = getActivity();
        // Toasts and string lookups need the activity, so nothing is shown once the fragment is
        // detached.
        if (context == null) return;
        switch (error) {
            case CHAT_WITH_YOURSELF:
                Toast.makeText(context, R.string.usercard_error_chat_w_yourself, Toast.LENGTH_SHORT).show();
                break;
            // Both Google API error kinds share one snackbar.
            case GOOGLE_API_SUSPENDED:
            case GOOGLE_API_CONNECTION:
                showGoogleApiError();
                break;
            case PERMISSION_LOCATION_REQUIRED:
                // This error shows no message of its own; it starts the permission request flow.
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
            default:
                // Any error not handled above goes to the base class's handler.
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

    private boolean checkPlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(getActivity());
        // A user-resolvable error shows the Play services dialog, and both its result and its
        // dismissal finish the activity. Any other failure finishes the activity at once. Both
        // paths return false.
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.showErrorDialogFragment(getActivity(), resultCode, CHECK_PLAY_SERVICES, this::onDialogDismissed);
            } else {
                Log.i(TAG, "This device is not supported.");
                getActivity().finish();
            }
            return false;
        }
        return true;
    }

    private void onDialogDismissed(DialogInterface dialog) {
        getActivity().finish();
    }

    // If the permission was already requested once, explain it first; otherwise request it right away.
    private void requestLocationPermission() {
        RxPermissions permissionRequest = new RxPermissions(getActivity());
        // The stored flag is read once into a one-value stream, and the two opposite filters below
        // ensure exactly one branch runs.
        Observable<Boolean> isLocationDenied = Observable.just(locationPermissionStateModel.isWasPermissionRequested());
        // This request stream is handed to handleLocationRequest and is used only in the
        // not-yet-requested branch.
        Observable<Boolean> hasPermission = permissionRequest.request("android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION");
        // If the permission was asked for before, the explanation screen opens in place of the
        // system prompt.
        isLocationDenied.filter((Boolean wasRequested) -> wasRequested).subscribe(wasRequested -> showLocationExplanation(wasRequested));
        isLocationDenied.filter((Boolean wasRequested) -> !wasRequested).flatMap(wasRequested -> handleLocationRequest(hasPermission, wasRequested)).subscribe();
    }

    private void showLocationExplanation(Boolean wasRequested) {
        // The screen is started from the activity with REQUEST_EXPLANATION as the request code.
        getActivity().startActivityForResult(new Intent(getActivity(), ExplainLocationPermissionRequest.class), REQUEST_EXPLANATION);
    }

    // When the permission is not granted, the fallback checks whether a rationale can still be shown.
    private Observable<Boolean> handleLocationRequest(Observable<Boolean> hasPermission, Boolean wasRequested) {
        // The requested flag is saved on the first result, whatever it is. A grant starts location
        // updates. A denial empties the stream, so the fallback runs instead. For example, after a
        // denial with "don't ask again", both rationale checks return false and the presenter
        // hears of the denial.
        return hasPermission.doOnNext(this::markPermissionRequested)
                .filter((Boolean aBoolean) -> aBoolean)
                .doOnNext(this::onLocationEnabled)
                .switchIfEmpty(Observable.just(null).map(unused -> canShowLocationRationale(unused))
                                     .doOnNext(this::onLocationPermissionResult)
                );
    }

    private void markPermissionRequested(Boolean aBoolean) {
        locationPermissionStateModel.setWasPermissionRequested(true);
    }

    private void onLocationEnabled(Boolean aBoolean) {
        getComponent().getPresenter().startLocationUpdates();
    }

    private Boolean canShowLocationRationale(Object unused) {
        // True when a rationale could still be shown for either of the two location permissions.
        return ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                || ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private void onLocationPermissionResult(Boolean aBoolean) {
        // Only when neither rationale can be shown is the presenter told of the denial.
        if (!aBoolean)
            getComponent().getPresenter().onLocationPermissionDenied();
    }

    @Override
    public void showOpenSettingsDialog() {
        // Passes null data because the open-settings listener never reads it.
        openSettingsDelegate.showDialog(null);
    }
}
