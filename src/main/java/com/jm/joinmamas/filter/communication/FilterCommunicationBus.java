/*
 * Sits between the filter presenter and its view and implements both interfaces. Presenter calls
 * pass straight to the wrapped presenter returned by getPresenter. View refreshes go to the
 * current view only when one is attached. Navigation-style view calls are handed to
 * getNavigationResolver().dispatch as method references, and PresenterViewBus decides how they
 * reach a view.
 */
package com.jm.joinmamas.filter.communication;

import com.jm.joinmamas.filter.ui.presenter.FilterPresenter;
import com.jm.joinmamas.filter.ui.view.FilterView;
import com.jm.joinmamas.filter.ui.viewmodel.FilterViewModel;
import com.jm.joinmamas.filter.ui.viewmodel.FilterViewState;
import com.jm.joinmamas.matching.repository.location.StatusErrorWrapper;

import unnamed.PresenterViewBus;

public class FilterCommunicationBus extends PresenterViewBus<FilterViewModel, FilterView.FilterError, FilterView, FilterPresenter, FilterViewState>
        implements FilterPresenter, FilterView {

    public FilterCommunicationBus(FilterPresenter presenter, FilterViewState viewState) {
        super(presenter, viewState);
    }

    @Override
    public void updateChildrenTypes() {
        // When no view is attached, this call does nothing and nothing is recorded for later.
        final FilterView view = getView();
        if (view != null) {
            view.updateChildrenTypes();
        }
    }

    @Override
    public void saveLocationAsHome() {
        // Presenter-side calls like this one are forwarded without a null check, unlike the
        // view-side refreshes.
        getPresenter().saveLocationAsHome();
    }

    @Override
    public void search() {
        getPresenter().search();
    }

    @Override
    public void loadFilterLocation() {
        getPresenter().loadFilterLocation();
    }

    @Override
    public void updateLocation() {
        final FilterView view = getView();
        if (view != null) {
            view.updateLocation();
        }
    }

    @Override
    public void loadCurrentLocation() {
        getPresenter().loadCurrentLocation();
    }

    @Override
    public void loadProfileLocation() {
        getPresenter().loadProfileLocation();
    }

    @Override
    public void setInterestSelected(int id, boolean isSelected) {
        getPresenter().setInterestSelected(id, isSelected);
    }

    /**
     * All four ints are passed through as given; no range is checked here.
     */
    @Override
    public void updateChildrenType(int type, int fromAge, int toAge, int genderType) {
        getPresenter().updateChildrenType(type, fromAge, toAge, genderType);
    }

    @Override
    public void showChildrenTypes() {
        getPresenter().showChildrenTypes();
    }

    @Override
    public void showOpenSettingsDialog() {
        // The method reference lets the resolver run it on a view it supplies, instead of the bus
        // calling getView itself.
        getNavigationResolver().dispatch(FilterView::showOpenSettingsDialog);
    }

    @Override
    public void denyLocationPermission() {
        getPresenter().denyLocationPermission();
    }

    @Override
    public void onLocationPermissionBlocked() {
        getPresenter().onLocationPermissionBlocked();
    }

    @Override
    public void resolveLocationStatus(StatusErrorWrapper status) {
        // The status travels with the method reference to dispatch, so the resolver supplies it
        // when it calls the view.
        getNavigationResolver().dispatch(FilterView::resolveLocationStatus, status);
    }

    @Override
    public void requestSaveAsHomeLogin() {
        getNavigationResolver().dispatch(FilterView::requestSaveAsHomeLogin);
    }

    @Override
    public void requestSearchLogin() {
        getNavigationResolver().dispatch(FilterView::requestSearchLogin);
    }

    @Override
    public void finishWithResult() {
        getNavigationResolver().dispatch(FilterView::finishWithResult);
    }

}
