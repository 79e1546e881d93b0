/*
 * Drives the profile location screen. It loads the resolved address through GetProfileAddress,
 * writes it into a ProfileLocationViewModel and pushes that to the view, and it saves a selected
 * or removed location through SetProfileLocation. An address load starts on attachView, again
 * whenever the ProfileEditor change notifier emits, and after each successful save. The notifier
 * and address subscriptions sit in one CompositeSubscription that destroy clears.
 */
package com.jm.joinmamas.user.profilelocation.ui.presenter;

import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.jm.joinmamas.matching.ui.interactor.exceptions.BaseErrorMapper;
import com.jm.joinmamas.user.model.profile.Location;
import com.jm.joinmamas.user.profile.logic.ProfileEditor;
import com.jm.joinmamas.user.profilelocation.interactor.GetProfileAddress;
import com.jm.joinmamas.user.profilelocation.interactor.SetProfileLocation;
import com.jm.joinmamas.user.profilelocation.ui.view.ProfileLocationView;
import com.jm.joinmamas.user.profilelocation.ui.viewmodel.ProfileLocationViewModel;
import com.jm.joinmamas.utils.Pair;
import com.jm.joinmamas.utils.error.HandleError;

import unnamed.RxTransformers;
import unnamed.Acceptor;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class ProfileLocationPresenterImpl implements ProfileLocationPresenter,
        Acceptor<ProfileLocationViewModel> {

    private CompositeSubscription subscriptions;
    private GetProfileAddress getProfileAddress;
    private SetProfileLocation setProfileLocation;
    /**
     * Latest address lookup, kept so that the next load can drop it from the composite before
     * starting another.
     */
    private Subscription addressSubscription;

    private ProfileLocationView view;

    private HandleError<ProfileLocationView.ProfileLocationError> errorHandler;

    private ProfileLocationViewModel viewModel;
    private ProfileEditor profileEditor;


    public ProfileLocationPresenterImpl(SetProfileLocation setProfileLocation, GetProfileAddress getProfileAddress, ProfileEditor profileEditor) {
        this.profileEditor = profileEditor;
        this.setProfileLocation = setProfileLocation;
        this.getProfileAddress = getProfileAddress;

        subscriptions = new CompositeSubscription();
        viewModel = new ProfileLocationViewModel();

        observeProfileChanges();
    }

    private void observeProfileChanges() {
        // Each emission from the change notifier triggers a fresh address load, whatever its
        // Boolean value.
        subscriptions.add(profileEditor.getChangeNotifier()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onProfileChanged));
    }

    private void onProfileChanged(Boolean isProfileSaved) {
        loadAddress();
    }

    // created with saved state
    @Override
    public void saveState(Bundle savedInstanceState) {

    }

    // restored with saved state
    @Override
    public void init(Bundle savedInstanceState, Bundle persistentState) {

    }

    // stopped: drops all running subscriptions
    @Override
    public void destroy() {
        // clear unsubscribes the notifier and address subscriptions and empties the composite,
        // which stays usable for later adds.
        subscriptions.clear();
    }

    // attaches the view
    @Override
    public void attachView(ProfileLocationView view) {
        this.view = view;

        // displayAddress and the error callbacks use the view and errorHandler set here. Errors
        // become ProfileLocationError values through BaseErrorMapper.
        this.errorHandler = HandleError.forView(view, ProfileLocationView.ProfileLocationError.class)
                .withMapper(BaseErrorMapper.get()).build();

        loadAddress();
    }

    private void loadAddress() {
        // Removing from the composite also unsubscribes the previous lookup, so a slower earlier
        // result cannot overwrite the newer one.
        if (addressSubscription != null) {
            this.subscriptions.remove(addressSubscription);
        }
        addressSubscription = this.getProfileAddress.get()
                .compose(RxTransformers.schedulers())
                .defaultIfEmpty(null)
                .subscribe(this::displayAddress, (Action1<Throwable>) errorHandler::handle);
        this.subscriptions.add(addressSubscription);
    }

    private void displayAddress(Pair<String, Boolean> address) {
        // A null pair means no location: the address is null and coordinates is false.
        if (address != null) {
            viewModel.setAddress(address.first);
            viewModel.setCoordinates(address.second);
        } else {
            viewModel.setAddress(null);
            viewModel.setCoordinates(false);
        }
        view.setData(viewModel);
        view.showContent();
    }

    // detaches the view
    @Override
    public void detachView() {
        this.view = null;
    }


    // takes over a restored view model, if any
    @Override
    public void accept(ProfileLocationViewModel data) {
        // A null argument keeps the current view model instead of replacing it.
        this.viewModel = data == null ? this.viewModel : data;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onPlaceSelected(LatLng place) {
        Location location = new Location(place.latitude, place.longitude);
        setNewProfileLocation(location);
    }

    @Override
    public void removeLocation() {
        setNewProfileLocation(null);
    }

    private void setNewProfileLocation(Location location) {
        // On completion the address is reloaded; a NoAuthException for an unauthorised user
        // reaches onError and the error handler.
        this.setProfileLocation.saveLocation(location)
                .subscribe(this::loadAddress, this::onError);
    }

    private void onError(Throwable t) {
        this.errorHandler.handle(t);
    }
}
