/*
 * Drives the location step: requestLocation fetches a Location, pairs it with its address details
 * into a FilterLocation, saves the location to the profile and pushes the result to the view. The
 * chain subscribes on the io scheduler and delivers on the main thread, so every view call happens
 * on the UI thread. Failures carrying a resolvable status go to the view's startResolution, and
 * all others go through HandleError. HandleError is built in attachView, so attachView must run
 * before any request can fail. The view model lives across calls and is replaced only by a
 * non-null accept.
 */
package com.jm.joinmamas.intro.introlocation.ui.presenter;

import android.os.Bundle;

import com.jm.joinmamas.filter.model.FilterLocation;
import com.jm.joinmamas.intro.introlocation.ui.view.IntroLocationView;
import com.jm.joinmamas.intro.introlocation.ui.viewmodel.IntroLocationViewModel;
import com.jm.joinmamas.intro.introlocation.ui.viewmodel.mapper.IntroLocationMapper;
import com.jm.joinmamas.matching.repository.location.AddressFromLocation;
import com.jm.joinmamas.matching.repository.location.LocationDetailData;
import com.jm.joinmamas.matching.repository.location.exceptions.LocationErrorMapper;
import com.jm.joinmamas.matching.repository.location.exceptions.ResolutionRequiredException;
import com.jm.joinmamas.matching.ui.interactor.GetLocation;
import com.jm.joinmamas.user.model.profile.Location;
import com.jm.joinmamas.user.profile.logic.ProfileEditor;
import com.jm.joinmamas.utils.error.HandleError;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import unnamed.RxTransformers;
import rx.Observable;
import rx.schedulers.Schedulers;
import unnamed.Acceptor;

public class IntroLocationPresenterImpl implements Acceptor<IntroLocationViewModel>, IntroLocationPresenter {

    /**
     * Holds each location subscription so destroy can cancel them; clear unsubscribes them but
     * leaves the container usable for later requests.
     */
    private CompositeSubscription disposables;

    private IntroLocationView view;
    private IntroLocationViewModel viewModel;
    private IntroLocationMapper mapper;
    private GetLocation getLocation;
    /**
     * Null until attachView builds it with LocationErrorMapper, which turns exceptions into
     * IntroLocationError values for the view.
     */
    private HandleError<IntroLocationView.IntroLocationError> handleError;
    private AddressFromLocation addressFromLocation;
    private ProfileEditor profileEditor;

    public IntroLocationPresenterImpl(GetLocation getLocation,
                                      IntroLocationMapper mapper,
                                      AddressFromLocation addressFromLocation,
                                      ProfileEditor profileEditor) {
        this.disposables = new CompositeSubscription();
        this.mapper = mapper;
        // Starts with an empty view model, so markPermissionDenied works even if accept was never
        // called.
        this.viewModel = new IntroLocationViewModel();
        this.getLocation = getLocation;
        this.addressFromLocation = addressFromLocation;
        this.profileEditor = profileEditor;
    }

    private void dispatchError(Throwable ex) {
        // A resolution-required failure is not an error message: the view gets its status so it
        // can launch the system resolution flow.
        if (ex instanceof ResolutionRequiredException) {
            ResolutionRequiredException resEx = (ResolutionRequiredException) ex;
            view.startResolution(resEx.getStatus());
        } else {
            handleError.handle(ex);
        }
    }

    @Override
    public void saveState(Bundle outState) {

    }

    @Override
    public void init(Bundle outState, Bundle savedInstanceState) {

    }

    @Override
    public void destroy() {
        disposables.clear();
    }

    @Override
    public void attachView(IntroLocationView view) {
        this.view = view;
        this.handleError = HandleError
                .with(view, IntroLocationView.IntroLocationError.class)
                .mapper(LocationErrorMapper.get())
                .build();
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void accept(IntroLocationViewModel viewModel) {
        // A null argument keeps the current view model, so callers can never clear it.
        this.viewModel = (viewModel == null) ? this.viewModel : viewModel;
    }

    @Override
    public void requestLocation() {
        disposables.add(getLocation
                .get()
                .timeout(5000, TimeUnit.MILLISECONDS)
                .flatMap(this::combineLocation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformers.loading(this::loadIfNoData, this::onContentLoaded))
                .subscribe(this::showLocation, this::onError));
    }

    private Observable<FilterLocation> combineLocation(Location location) {
        // zip emits only as many items as its shorter source, so each location yields at most one
        // FilterLocation, and none if the details source completes empty.
        return Observable.zip(Observable.just(location),
                addressFromLocation.getDetailsForLocation(location),
                IntroLocationPresenterImpl::toFilterLocation);
    }

    private static FilterLocation toFilterLocation(Location location, LocationDetailData detailData) {
        FilterLocation filterLocation = new FilterLocation();
        filterLocation.setCurrentLocation(true);
        filterLocation.setLocation(location);
        // A null detail gives a null name, which the fragment shows as "location unavailable"
        // along with a snackbar.
        filterLocation.setName((detailData != null) ? detailData.toString() : null);
        return filterLocation;
    }

    private void onContentLoaded() {
        view.onContentLoaded();
    }

    private void loadIfNoData() {
        view.loadIfNoData();
    }

    private void showLocation(FilterLocation filterLocation) {
        Location current = filterLocation.getLocation();
        // A FilterLocation without a location is still shown but never written to the profile.
        if (current != null) {
            profileEditor.setLocation(current);
        }
        viewModel.setFilterLocation(filterLocation);
        view.setData(viewModel);
        view.showContent();
    }

    private void onError(Throwable ex) {
        dispatchError(ex);
    }

    @Override
    public void markPermissionDenied() {
        // Reuses the current FilterLocation so any fields already set survive; it creates one only
        // when none exists yet.
        FilterLocation filterLocation = viewModel.getFilterLocation();
        if (filterLocation == null) {
            filterLocation = new FilterLocation();
            viewModel.setFilterLocation(filterLocation);
        }
        filterLocation.setPermissionsOk(false);
        viewModel.setFilterLocation(filterLocation);
        view.setData(viewModel);
        view.showContent();
    }

    @Override
    public void showPermissionRationale() {
        view.showPermissionDialog();
    }
}
