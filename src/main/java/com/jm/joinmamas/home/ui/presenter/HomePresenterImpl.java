/*
 * Drives the home screen by loading home data through HomeManager and a device location through
 * GetLocation, then passing results and errors to the attached HomeView. Both loads run as
 * subscriptions kept in one CompositeSubscription, which destroy clears. view and errorHandler are
 * set only in attachView, so their callbacks need a view attached when they run. Click handlers
 * send analytics events through JmEvent before asking the view to open the next screen.
 */
package com.jm.joinmamas.home.ui.presenter;

import android.os.Bundle;

import com.jm.joinmamas.analytics.JmEvent;
import com.jm.joinmamas.analytics.JmGoogleAnalytics;
import com.jm.joinmamas.api.utils.RetrofitErrorMapper;
import com.jm.joinmamas.base.NoDataException;
import com.jm.joinmamas.home.model.HomeManager;
import com.jm.joinmamas.home.ui.view.HomeView;
import com.jm.joinmamas.home.ui.viewmodel.HomeViewModel;
import com.jm.joinmamas.matching.repository.location.exceptions.LocationErrorMapper;
import com.jm.joinmamas.matching.repository.location.exceptions.ResolutionRequiredException;
import com.jm.joinmamas.matching.ui.interactor.GetLocation;
import com.jm.joinmamas.matching.ui.interactor.exceptions.BaseErrorMapper;
import com.jm.joinmamas.user.location.CurrentLocationManager;
import com.jm.joinmamas.user.model.profile.Location;
import com.jm.joinmamas.utils.error.HandleError;

import rx.subscriptions.CompositeSubscription;
import unnamed.Acceptor;
import rx.Observable;
import unnamed.RxTransformers;

public class HomePresenterImpl implements Acceptor<HomeViewModel>, HomePresenter {

    private final HomeManager homeManager;
    /**
     * Built in attachView from the view and three error mappers. Both the home load and the
     * location load report their errors through it.
     */
    private HandleError<HomeView.HomeError> errorHandler;

    private GetLocation getLocation;
    private CurrentLocationManager currentLocationManager;

    /**
     * Package-private, set in attachView and set back to null in detachView.
     */
    HomeView view;

    /**
     * These actions are handed to RxTransformers.loading. Location and home keep separate
     * fields, although both pairs only show and then hide the view's loading state.
     */
    private Runnable showLocationLoadingAction = this::showLocationLoading;
    private Runnable hideLocationLoadingAction = this::hideLocationLoading;

    private Runnable showHomeLoadingAction = this::showHomeLoading;
    private Runnable hideHomeLoadingAction = this::hideHomeLoading;

    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Starts as an empty HomeViewModel rather than null. applyViewModel replaces it with each
     * model shown.
     */
    private HomeViewModel viewModel = new HomeViewModel();

    public HomePresenterImpl(HomeManager homeManager, GetLocation getLocation, CurrentLocationManager currentLocationManager) {
        this.homeManager = homeManager;
        this.getLocation = getLocation;
        this.currentLocationManager = currentLocationManager;
    }

    @Override
    public void saveState(Bundle extras) {

    }

    @Override
    public void init(Bundle extras, Bundle savedInstanceState) {
        // Home data is requested before the location. The "start" screen event is sent only on a
        // fresh start, when savedInstanceState is null.
        loadData();
        if (savedInstanceState == null) {
            new JmEvent().setScreen("start").send();
        }
        loadLocation();
    }

    public void loadLocation() {

        fetchLocation(getLocation);

    }

    private void fetchLocation(GetLocation getLocation) {

        // Each call adds a new subscription, so loadLocation and onPermissionGranted each start
        // their own request.
        subscriptions.add(getLocation.get()
                .compose(RxTransformers.schedulers())
                .compose(RxTransformers.loading(showLocationLoadingAction, hideLocationLoadingAction))
                .subscribe(this::updateCurrentLocation, this::handleLocationError));
    }

    private void updateCurrentLocation(Location location) {

        // The emitted location itself is unused; a result only triggers a refresh in
        // CurrentLocationManager.
        currentLocationManager.requestLocationRefresh();

    }

    private void handleLocationError(Throwable throwable) {

        if (throwable instanceof ResolutionRequiredException) {
            // A ResolutionRequiredException goes to view.resolveLocationStatus with its status
            // instead of to the error handler.
            view.resolveLocationStatus(((ResolutionRequiredException) throwable).getStatus());
        } else {
            errorHandler.handle(throwable);
        }
    }

    @Override
    public void onPermissionDenied() {
        view.showOpenSettingsDialog();
    }

    @Override
    public void onPermissionGranted() {

        // Repeats the same request as loadLocation once permission is given.
        fetchLocation(getLocation);

    }

    @Override
    public void loadData() {
        // A failed request becomes null through onErrorReturn. The cached model, read at the
        // moment loadData runs, is prepended with startWith. filter then drops null and empty
        // models. For example, with a cached model and a network error, only the cached model
        // reaches applyViewModel. With no cache and an error, nothing passes, so switchIfEmpty
        // raises NoDataException into handleHomeError. With both present, the cached model is
        // shown first and the fresh one replaces it.
        subscriptions.add(homeManager.loadHomeViewModel()
                .onErrorReturn(HomePresenterImpl::emptyViewModel)
                .compose(RxTransformers.schedulers())
                .compose(RxTransformers.loading(showHomeLoadingAction, hideHomeLoadingAction))
                .startWith(homeManager.loadCachedViewModel())
                .filter(HomePresenterImpl::isModelPresent)
                .switchIfEmpty(Observable.error(new NoDataException()))
                .subscribe(this::applyViewModel, this::handleHomeError));
    }

    private static Boolean isModelPresent(HomeViewModel homeViewModel) {
        // Returns a boxed Boolean so it can serve directly as the filter predicate.
        return homeViewModel != null && !homeViewModel.isEmpty();
    }

    private static HomeViewModel emptyViewModel(Throwable throwable) {
        // The error is dropped here: the null it becomes is filtered out later, and the stream
        // completes instead of calling handleHomeError.
        return null;
    }

    private void applyViewModel(HomeViewModel viewModel) {
        // Kept so onBestMatchClicked reads users from the model last shown.
        this.viewModel = viewModel;
        view.setData(this.viewModel);
        view.showContent();
    }

    private void handleHomeError(Throwable throwable) {
        errorHandler.handle(throwable);
    }

    @Override
    public void onMapClicked() {
        new JmEvent()
                .setCategory("matching")
                .setAction(JmGoogleAnalytics.openSource)
                .setLabel(JmGoogleAnalytics.MatchingOpenSource.START.getValue())
                .send();

        new JmEvent()
                .setCategory(JmGoogleAnalytics.mapSource)
                .setAction(JmGoogleAnalytics.openSource)
                .setLabel(JmGoogleAnalytics.MatchingOpenSource.START.getValue())
                .send();

        new JmEvent().setCategory("start").setAction("tap_map").send();

        view.openMatchingMap();
    }

    @Override
    public void onBestMatchClicked() {
        new JmEvent().setCategory("start").setAction("tap_details").send();

        new JmEvent()
                .setCategory("another_profile")
                .setAction(JmGoogleAnalytics.openSource)
                .setLabel(JmGoogleAnalytics.AnotherProfileOpenSource.START.getValue())
                .send();

        // Requires viewModel to hold at least one user.
        view.showUserInfo(viewModel.getUsers().get(0));
    }

    @Override
    public void onSeeAllMatchesClicked() {
        new JmEvent().setCategory("start").setAction("tap_matching_list").send();

        new JmEvent()
                .setCategory("matching")
                .setAction(JmGoogleAnalytics.openSource)
                .setLabel(JmGoogleAnalytics.MatchingOpenSource.START.getValue())
                .send();

        new JmEvent()
                .setCategory("list")
                .setAction(JmGoogleAnalytics.openSource)
                .setLabel(JmGoogleAnalytics.MatchingOpenSource.START.getValue())
                .send();

        view.openMatchingList();
    }

    @Override
    public void onRecommendAppClicked() {
        view.shareAppLink();
    }

    @Override
    public void onSendFeedbackClicked() {
        view.sendFeedback();
    }

    private void showHomeLoading() {
        view.loadIfNoData();
    }

    private void hideHomeLoading() {
        view.onContentLoaded();
    }

    private void showLocationLoading() {
        view.loadIfNoData();
    }

    private void hideLocationLoading() {
        view.onContentLoaded();
    }

    @Override
    public void destroy() {
        // clear unsubscribes every request but leaves the CompositeSubscription usable, so later
        // loads can still add to it.
        subscriptions.clear();
    }

    @Override
    public void attachView(HomeView view) {
        this.view = view;
        // Rebuilt on each attach so that errors are reported to the view attached now.
        errorHandler = HandleError.with(view, HomeView.HomeError.class)
                .addMapper(RetrofitErrorMapper.get())
                .addMapper(LocationErrorMapper.get())
                .addMapper(BaseErrorMapper.get())
                .build();
    }

    @Override
    public void detachView() {
        // Only the view reference is dropped; running requests are cancelled in destroy.
        view = null;
    }

    @Override
    public void accept(HomeViewModel model) {
        // A null model keeps the current one.
        viewModel = model != null ? model : viewModel;
    }

}
