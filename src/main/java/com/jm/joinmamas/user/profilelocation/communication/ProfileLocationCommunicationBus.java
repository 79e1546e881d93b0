/*
 * Acts as both presenter and view for the location screen, with PresenterViewBus holding the
 * wrapped presenter and the view state. Each of the three location actions forwards unchanged to
 * getPresenter(), so any state or threading rules belong to that presenter.
 */
package com.jm.joinmamas.user.profilelocation.communication;

import com.google.android.gms.maps.model.LatLng;
import com.jm.joinmamas.user.profilelocation.ui.presenter.ProfileLocationPresenter;
import com.jm.joinmamas.user.profilelocation.ui.view.ProfileLocationView;
import com.jm.joinmamas.user.profilelocation.ui.viewmodel.ProfileLocationViewModel;
import com.jm.joinmamas.user.profilelocation.ui.viewmodel.ProfileLocationViewState;

import unnamed.PresenterViewBus;

public class ProfileLocationCommunicationBus
        extends PresenterViewBus<ProfileLocationViewModel, ProfileLocationView.ProfileLocationError, ProfileLocationView, ProfileLocationPresenter, ProfileLocationViewState>
        implements ProfileLocationPresenter, ProfileLocationView {

    public ProfileLocationCommunicationBus(ProfileLocationPresenter presenter, ProfileLocationViewState viewState) {
        super(presenter, viewState);
    }


    @Override
    public void removeLocation() {
        getPresenter().removeLocation();

    }

    @Override
    public void onPlaceSelected(LatLng latLng) {
        // The selected coordinates pass through without checks.
        getPresenter().onPlaceSelected(latLng);
    }

    @Override
    public void onCancel() {
        getPresenter().onCancel();
    }
}
