/*
 * Shows the profile's location as an address or a placeholder and lets the user edit or remove it.
 * A touch on the location area opens a LocationPopupMenu at the touch point. Edit launches
 * PlaceSelectorActivity with request code 1, and remove calls the presenter. The selector's result
 * comes back through onActivityResult, which hands the chosen LatLng or a cancel to the presenter.
 * The presenter then updates data and calls showContent.
 */
package com.jm.joinmamas.user.profilelocation.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.google.android.gms.maps.model.LatLng;
import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.R;
import com.jm.joinmamas.base.ui.AbsButterLceFragment;
import com.jm.joinmamas.placeselector.ui.view.PlaceSelectorActivity;
import com.jm.joinmamas.user.profilelocation.di.DaggerProfileLocationComponent;
import com.jm.joinmamas.user.profilelocation.di.ProfileLocationComponent;
import com.jm.joinmamas.user.profilelocation.ui.presenter.ProfileLocationPresenter;
import com.jm.joinmamas.user.profilelocation.ui.viewmodel.ProfileLocationViewModel;
import com.jm.joinmamas.utils.ViewHelper;

import android.support.v4.content.ContextCompat;

public class ProfileLocationFragment
		extends AbsButterLceFragment<ProfileLocationComponent, ProfileLocationViewModel, ProfileLocationView.ProfileLocationError,
		ProfileLocationView>
		implements ProfileLocationView {
    public static final String TAG = "ProfileLocationFragment";
    @BindView(R.id.profile_location_address)
    TextView addressText;
    @BindView(R.id.profile_location_hint)
    TextView hintText;

    @BindView(R.id.profile_location)
    ViewGroup rootViewGroup;

    @BindView(R.id.profile_location_image)
    ImageView locationImage;

    public static ProfileLocationFragment newInstance() {
        return new ProfileLocationFragment();
    }

    @Override
    protected ProfileLocationComponent createComponent() {
        return DaggerProfileLocationComponent.builder()
                .appComponent(JmApp.componentOf(getActivity()))
                .build();
    }

    @Override
    public void setupViews(View v) {
        super.setupViews(v);

        setupLocationImage();
    }

    private void setupLocationImage() {
        locationImage.setColorFilter(ContextCompat.getColor(getActivity(), R.color.filter_orange));
    }

    // shows an error
    @Override
    public void showError(ProfileLocationView.ProfileLocationError error) {

    }

    // shows the loading state
    @Override
    public void showLoading() {

    }

    // shows the content
    @Override
    public void showContent() {
        super.showContent();

        // data is the view model last passed to setData; its address decides between the two
        // states.
        if (data.hasAddress()) {
            showAddressState();
        } else {
            showNoAddressState();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one startPlaceSelector uses; other results are ignored here.
        if (requestCode == 1) {
            ProfileLocationPresenter presenter = getComponent().getPresenter();

            if (resultCode == Activity.RESULT_OK) {
                // The selector returns the chosen point as a LatLng parcelable under the PLACE
                // key.
                LatLng place = data.getExtras().getParcelable("PLACE");
                presenter.onPlaceSelected(place);
            } else {
                presenter.onCancel();
            }
        }
    }

    @OnTouch
    protected boolean onProfileLocationClicked(View v, MotionEvent motionEvent) {
        // Acts only on ACTION_UP. The popup is placed at the view's screen origin plus the touch
        // offset: a view at (100, 400) touched at (20, 30) opens it at (120, 430).
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            LocationPopupMenu menu = new LocationPopupMenu();
            int[] location = new int[2];
            v.getLocationOnScreen(location);

            menu.showAt(v, (int) (location[0] + motionEvent.getX()), (int) (location[1] + motionEvent.getY()));
        }

        // Returning false leaves the touch unconsumed, so other handling of the event still runs.
        return false;
    }

    private void showAddressState() {
        // The hint is hidden when the address is raw coordinates.
        hintText.setVisibility(data.isCoordinates() ? View.GONE : View.VISIBLE);

        // A null or empty address leaves the previous text in place.
        if (data.getAddress() != null && !data.getAddress().isEmpty())
            addressText.setText(data.getAddress());
    }

    private void showNoAddressState() {
        // Placeholder text shown when there is no address.
        addressText.setText(R.string.profile_location_address);
        hintText.setVisibility(data.isCoordinates() ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getContentResId() {
        return R.layout.fragment_profilelocation;
    }

    private void startPlaceSelector() {
        Intent intent = new Intent(getActivity(), PlaceSelectorActivity.class);

        // The current address text, if any, goes to the selector under the PLACE key.
        if (data.getAddress() != null && !data.getAddress().isEmpty()) {
            intent.putExtra("PLACE", data.getAddress());
        }

        getActivity().startActivityForResult(intent, 1);
    }

    /**
     * Inner, non-static class, so its handlers can reach the fragment's presenter and
     * startPlaceSelector.
     */
    public class LocationPopupMenu {
        private PopupWindow popupWindow;

        public LocationPopupMenu() {
            popupWindow = ViewHelper.createPopupWindow(getActivity(), rootViewGroup, R.layout.menu_profile_location);
            // Binding against the popup's content view wires onEdit and onRemove through the
            // generated binding class.
            ButterKnife.bind(this, popupWindow.getContentView());
        }

        public void showAt(View v, int x, int y) {
            popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, x, y);
        }

        @OnClick(R.id.profile_location_edit)
        protected void onEdit() {
            startPlaceSelector();
            popupWindow.dismiss();
        }

        @OnClick(R.id.profile_location_remove)
        protected void onRemove() {
            ProfileLocationPresenter presenter = getComponent().getPresenter();
            presenter.removeLocation();
            popupWindow.dismiss();
        }
    }
}
