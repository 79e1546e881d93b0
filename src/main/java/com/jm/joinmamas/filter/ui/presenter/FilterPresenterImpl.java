/*
 * Drives the filter screen. init builds a fresh FilterViewModel, subscribes to auth status,
 * interest lists and children-type intervals from FilterManager, and starts a filter-location
 * load. Each result updates the shared viewModel and pushes it to the attached view with setData;
 * errors go through a chain that handles location resolution first and otherwise maps through
 * HandleError. Every subscription is held in one CompositeSubscription that destroy clears. The
 * callbacks use view and errorHandler without null checks, so attachView has to run before results
 * arrive.
 */
package com.jm.joinmamas.filter.ui.presenter;

import android.content.Context;
import android.os.Bundle;

import com.jm.joinmamas.R;
import com.jm.joinmamas.filter.model.CheckboxGroupType;
import com.jm.joinmamas.filter.model.CheckboxItemDto;
import com.jm.joinmamas.filter.model.ChildrenTypeInterval;
import com.jm.joinmamas.filter.model.ChildrenTypes;
import com.jm.joinmamas.filter.model.FilterLocation;
import com.jm.joinmamas.filter.model.FilterManager;
import com.jm.joinmamas.filter.model.abs.CheckboxItem;
import com.jm.joinmamas.filter.ui.error.FilterErrorMapper;
import com.jm.joinmamas.filter.ui.view.FilterView;
import com.jm.joinmamas.filter.ui.viewmodel.CheckboxItemViewModel;
import com.jm.joinmamas.filter.ui.viewmodel.FilterViewModel;
import com.jm.joinmamas.filter.ui.viewmodel.mapper.FilterMapper;
import com.jm.joinmamas.matching.repository.location.exceptions.LocationErrorMapper;
import com.jm.joinmamas.matching.repository.location.exceptions.LocationPermissionRequiredException;
import com.jm.joinmamas.matching.repository.location.exceptions.ResolutionRequiredException;
import com.jm.joinmamas.matching.ui.interactor.exceptions.NoAuthException;
import com.jm.joinmamas.matching.ui.interactor.exceptions.UserHasNoLocationException;
import com.jm.joinmamas.user.auth.AuthManager;
import com.jm.joinmamas.utils.Pair;
import com.jm.joinmamas.utils.error.HandleError;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.RxTransformers;
import unnamed.Acceptor;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FilterPresenterImpl implements Acceptor<FilterViewModel>, FilterPresenter {

    /**
     * The single state object that all callbacks write into and that is handed whole to the view
     * on each setData.
     */
    private FilterViewModel viewModel;
    private FilterMapper mapper;
    private Context context;

    /**
     * Holds every Rx subscription; clear() unsubscribes them but leaves the composite usable for
     * later additions.
     */
    private CompositeSubscription disposables;

    /**
     * Built in attachView, so it is null until a view is attached.
     */
    private HandleError<FilterView.FilterError> errorHandler;
    private FilterView view;

    private final AuthManager authManager;
    private final FilterManager filterManager;

    /**
     * No work starts here; subscriptions begin in init.
     */
    public FilterPresenterImpl(Context context, FilterManager filterManager,
                               FilterMapper mapper, AuthManager authManager) {
        this.context = context;
        disposables = new CompositeSubscription();
        this.mapper = mapper;
        this.filterManager = filterManager;
        this.authManager = authManager;
    }

    @Override
    public void init(Bundle savedInstanceState, Bundle arguments) {
        // Both bundles are ignored and saveState writes nothing, so the screen always starts from
        // a fresh view model and reloads.
        subscribe();
    }

    @Override
    public void saveState(Bundle outState) {

    }

    /**
     * viewModel must exist before any subscription, because every callback writes into it. The
     * authorized flag is seeded synchronously, then kept current by the auth observable.
     */
    private void subscribe() {
        viewModel = new FilterViewModel();
        viewModel.setAuthorized(authManager.isAuthorized());
        disposables.add(authManager.getAuthStatusObservable()
                        .subscribe(this::applyAuthStatus));

        // Mapping to view models happens off the main thread; showInterests runs on the main
        // thread, where the view may be touched.
        disposables.add(filterManager
                .getInterestsObservable()
                .map(this::mapInterests)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showInterests, this::handleError));

        // No schedulers are applied, so the callbacks run on whatever thread this observable emits
        // on.
        disposables.add(filterManager.getChildrenTypeIntervalObservable()
                .subscribe(this::showChildrenType, this::handleChildrenError));
        loadFilterLocation();
    }

    /**
     * Only the model changes; the view sees the new flag on the next setData.
     */
    private void applyAuthStatus(Boolean authorized) {
        viewModel.setAuthorized(authorized);
    }

    private List<CheckboxItemViewModel> mapInterests(List<CheckboxItemDto> interests) {
        return mapper.toViewModels(interests);
    }

    private void showInterests(List<CheckboxItemViewModel> viewModels) {
        viewModel.setInterests(viewModels);
        view.setData(viewModel);
        view.showContent();
    }

    private void showChildrenType(ChildrenTypeInterval interval) {
        viewModel.setChildrenTypeInterval(interval);
        viewModel.setRadioButtonTexts(buildRadioTexts(interval));

        view.setData(viewModel);
        view.showContent();
    }

    /**
     * Always returns three texts in this order: expecting, born, both. For TRIMESTERS with bounds
     * (2, 2) the expecting text is filled with 2, and with (1, 3) it gets 1 and 3. For AGES with
     * (3, 3) the born text is a plural chosen for quantity 3. Any other type uses the three
     * default texts. equals compares the boxed Integer values; == would compare references.
     */
    private List<String> buildRadioTexts(ChildrenTypeInterval interval) {
        final List<String> strings = new ArrayList<>(3);
        Pair<Integer, Integer> bounds = interval.getInterval();
        if (interval.getChildrenType() == ChildrenTypes.TRIMESTERS) {
            if (bounds.first.equals(bounds.second)) {
                // Adding at 0, 1 and 2 onto the empty list is the same as appending in order.
                strings.add(0, context.getString(R.string.filter_children_type_expecting1, bounds.first));
            } else {
                strings.add(0, context.getString(R.string.filter_children_type_expecting2, bounds.first, bounds.second));
            }
            strings.add(1, context.getString(R.string.filter_children_type_born_default));
            strings.add(2, context.getString(R.string.filter_children_type_both));
        } else if (interval.getChildrenType() == ChildrenTypes.AGES) {
            strings.add(0, context.getString(R.string.filter_children_type_expecting_default));
            if (bounds.first.equals(bounds.second)) {
                // Math.round on the unboxed value yields the int that getQuantityString needs for
                // plural selection.
                strings.add(1, context.getResources().getQuantityString(R.plurals.filter_children_type_born1,
                        Math.round(bounds.first), Math.round(bounds.first)));
            } else {
                strings.add(1, context.getString(R
                        .string.filter_children_type_born2, bounds.first, bounds.second));
            }
            strings.add(2, context.getString(R.string.filter_children_type_both));
        } else {
            strings.add(0, context.getString(R.string.filter_children_type_expecting_default));
            strings.add(1, context.getString(R.string.filter_children_type_born_default));
            strings.add(2, context.getString(R.string.filter_children_type_both));
        }

        return strings;
    }

    @Override
    public void destroy() {
        // Subscriptions stop here; detachView alone leaves them running.
        disposables.clear();
    }

    @Override
    public void attachView(FilterView view) {
        // errorHandler is rebuilt on each attach so that mapped errors reach the current view.
        this.view = view;
        errorHandler = HandleError.builder(view, FilterView.FilterError.class)
                .addMapper(LocationErrorMapper.get())
                .addMapper(FilterErrorMapper.get())
                .build();
    }

    @Override
    public void detachView() {
        // Only the view reference is dropped; subscriptions remain until destroy.
        view = null;
    }

    @Override
    public void accept(FilterViewModel filterViewModel) {
        // A null argument keeps the current model.
        viewModel = filterViewModel == null ? viewModel : filterViewModel;
    }

    @Override
    public void search() {
        // Only closes the screen; no filter data is passed from here.
        view.finishWithResult();
    }

    /**
     * Loads the stored filter location off the main thread, wrapped by the loading transformer
     * with showLoading and hideLoading. If it takes too long, timeout raises a TimeoutException,
     * which reaches handleLocationError.
     */
    @Override
    public void loadFilterLocation() {
        // The three location loads here pass the same 5000 ms value. saveLocationAsHome passes none.
        disposables.add(filterManager.getFilterLocation()
                .timeout(5000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformers.loading(this::showLoading,
                        this::hideLoading))
                .subscribe(this::applyLocation, this::handleLocationError));
    }

    /**
     * All four show/hide pairs in this class do the same thing; each load keeps its own pair.
     */
    private void hideLoading() {
        view.onContentLoaded();
    }

    private void showLoading() {
        view.loadIfNoData();
    }

    private void applyLocation(FilterLocation location) {
        viewModel.setFilterLocation(location);
        view.setData(viewModel);
        view.showContent();
    }

    /**
     * A missing location permission is not reported as an error. The existing location is reused,
     * or a new one is created, marked permissionsOk false and redrawn through updateLocation
     * rather than showContent. Any other error goes to handleError.
     */
    private void handleLocationError(Throwable error) {
        if (error instanceof LocationPermissionRequiredException) {
            FilterLocation filterLocation = viewModel.getFilterLocation();
            if (filterLocation == null) {
                filterLocation = new FilterLocation();
            }
            filterLocation.setPermissionsOk(false);
            viewModel.setFilterLocation(filterLocation);
            view.setData(viewModel);
            view.updateLocation();
        } else {
            handleError(error);
        }
    }

    /**
     * A ResolutionRequiredException hands its status to the view so the view can resolve the
     * location settings; everything else is mapped by errorHandler into a FilterError.
     */
    private void handleError(Throwable error) {
        if (error instanceof ResolutionRequiredException) {
            view.resolveLocationStatus(((ResolutionRequiredException) error).getStatus());
        } else {
            errorHandler.handle(error);
        }
    }

    /**
     * Unlike loadFilterLocation, every error here goes straight to handleError, so a permission
     * error is mapped like any other.
     */
    @Override
    public void loadCurrentLocation() {
        disposables.add(filterManager.currentLocationObservable()
                .timeout(5000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformers.loading(this::showLoadingAfterRefresh,
                        this::hideLoadingAfterRefresh))
                .subscribe(this::applyCurrentLocation, this::handleCurrentLocationError));
    }

    private void hideLoadingAfterRefresh() {
        view.onContentLoaded();
    }

    private void showLoadingAfterRefresh() {
        view.loadIfNoData();
    }

    private void applyCurrentLocation(FilterLocation location) {
        viewModel.setFilterLocation(location);
        view.setData(viewModel);
        view.showContent();
    }

    private void handleCurrentLocationError(Throwable error) {
        handleError(error);
    }

    /**
     * switchIfEmpty turns a profile with no location into UserHasNoLocationException. Because
     * timeout comes after it, the 5000 ms limit covers that case too.
     */
    @Override
    public void loadProfileLocation() {
        disposables.add(filterManager.profileLocationObservable()
                .switchIfEmpty(Observable.error(new UserHasNoLocationException()))
                .timeout(5000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformers.loading(this::showLoadingRequired,
                        this::hideLoadingRequired))
                .subscribe(this::applyProfileLocation, this::handleProfileLocationError));
    }

    private void hideLoadingRequired() {
        view.onContentLoaded();
    }

    private void showLoadingRequired() {
        view.loadIfNoData();
    }

    private void applyProfileLocation(FilterLocation location) {
        viewModel.setFilterLocation(location);
        view.setData(viewModel);
        view.showContent();
    }

    /**
     * Checks run in order: resolution, missing login (which asks the view for the search login),
     * missing profile location (shown as LOCATION_FATAL), then the general handler.
     */
    private void handleProfileLocationError(Throwable error) {
        if (error instanceof ResolutionRequiredException) {
            view.resolveLocationStatus(((ResolutionRequiredException) error).getStatus());
        } else if (error instanceof NoAuthException) {
            view.requestSearchLogin();
        } else if (error instanceof UserHasNoLocationException) {
            view.showError(FilterView.FilterError.LOCATION_FATAL);
        } else {
            handleError(error);
        }
    }

    @Override
    public void setInterestSelected(int itemId, boolean selected) {
        // itemId is used as a list index, not matched against item ids. For example, 2 selects the
        // third view model, whose getId is what gets updated.
        disposables.add(Observable.just(itemId)
                .map(this::getInterestItem)
                .flatMap(item -> updateInterest(selected, item))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showUpdatedInterests,
                        this::handleError));
    }

    private CheckboxItemViewModel getInterestItem(Integer itemId) {
        return viewModel.getInterests().get(itemId);
    }

    /**
     * The checked-state update must complete before andThen subscribes to the interest list again,
     * so the list that is read reflects the change.
     */
    private Observable<List<CheckboxItemViewModel>> updateInterest(boolean selected, CheckboxItemViewModel item) {
        return filterManager.updateItemCheckedAsync(CheckboxGroupType.INTERESTS,
                item.getId(), selected)
                .andThen(filterManager
                        .getInterestsObservable()
                        .map(this::mapUpdatedInterests));
    }

    private List<CheckboxItemViewModel> mapUpdatedInterests(List<CheckboxItemDto> interests) {
        return mapper.toViewModels(interests);
    }

    /**
     * Unlike showInterests, this does not call showContent; it only refreshes the data.
     */
    private void showUpdatedInterests(List<CheckboxItemViewModel> viewModels) {
        viewModel.setInterests(viewModels);
        view.setData(viewModel);
    }

    /**
     * No subscribeOn is applied, so the request is subscribed on the caller's thread; only the
     * results are moved to the main thread.
     */
    @Override
    public void updateChildrenType(int type, int fromAge, int toAge, int genderType) {
        // Type 0 shifts the interval by one; any type other than 0 and 1 means no interval
        if (type == ChildrenTypes.TRIMESTERS) {
            // For example, TRIMESTERS with 0 and 2 from the view is sent as 1 and 3.
            fromAge++;
            toAge++;
        }

        // This check sees the already shifted values, but they are overwritten anyway. A BOTH
        // request, or any unknown value, is sent as BOTH with 0 and 0.
        if (type != ChildrenTypes.TRIMESTERS && type != ChildrenTypes.AGES) {
            type = ChildrenTypes.BOTH;
            fromAge = 0;
            toAge = 0;
        }

        // The argument order is fromAge, toAge, type, then genderType converted by
        // genderTypeToString.
        disposables.add(filterManager.getChildrenTypeIntervalFor(
                fromAge, toAge, type, mapper.genderTypeToString(genderType))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showChildrenTypeUpdate, this::handleChildrenError));
    }

    /**
     * Same model update as showChildrenType, but the view is refreshed through updateChildrenTypes
     * instead of showContent.
     */
    private void showChildrenTypeUpdate(ChildrenTypeInterval interval) {
        viewModel.setChildrenTypeInterval(interval);
        viewModel.setRadioButtonTexts(buildRadioTexts(interval));
        view.setData(viewModel);
        view.updateChildrenTypes();
    }

    private void handleChildrenError(Throwable error) {
        handleError(error);
    }

    @Override
    public void showChildrenTypes() {
        // Redraws the children types from the current model without loading anything.
        view.updateChildrenTypes();
    }

    @Override
    public void denyLocationPermission() {
        // Same effect as the permission branch of handleLocationError: the location is reused or
        // created, flagged permissionsOk false and redrawn through updateLocation.
        FilterLocation filterLocation = viewModel.getFilterLocation();
        if (filterLocation == null) {
            filterLocation = new FilterLocation();
            viewModel.setFilterLocation(filterLocation);
        }
        filterLocation.setPermissionsOk(false);
        viewModel.setFilterLocation(filterLocation);
        view.setData(viewModel);
        view.updateLocation();
    }

    @Override
    public void onLocationPermissionBlocked() {
        // Only opens the settings dialog; the model is not changed.
        view.showOpenSettingsDialog();
    }

    @Override
    public void saveLocationAsHome() {
        // The saved home location becomes the filter location shown on the screen.
        disposables.add(filterManager.saveCurrentLocationAsHome()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformers.loading(this::showLoadingFetch, this::hideLoadingFetch))
                .subscribe(this::applyFetchedLocation, this::handleFetchError));
    }

    private void hideLoadingFetch() {
        view.onContentLoaded();
    }

    private void showLoadingFetch() {
        view.loadIfNoData();
    }

    private void applyFetchedLocation(FilterLocation filterLocation) {
        viewModel.setFilterLocation(filterLocation);
        view.setData(viewModel);
        view.showContent();
    }

    private void handleFetchError(Throwable error) {
        // This follows the same order as handleProfileLocationError, but NoAuthException asks for
        // the save-as-home login instead of the search login.
        if (error instanceof ResolutionRequiredException) {
            // The resolution status goes to the view, the same as in handleError.
            view.resolveLocationStatus(((ResolutionRequiredException) error).getStatus());
        } else if (error instanceof NoAuthException) {
            view.requestSaveAsHomeLogin();
        } else {
            handleError(error);
        }
    }

}
