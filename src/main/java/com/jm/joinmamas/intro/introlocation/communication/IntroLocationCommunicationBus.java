/*
 * Acts as both presenter and view for the intro location screen, so each side can call the other
 * through one object. Presenter calls are forwarded straight to the wrapped presenter. View
 * navigation calls go through the navigation resolver as method references, and the resolver
 * decides when to apply them to the view.
 */
package com.jm.joinmamas.intro.introlocation.communication;

import com.jm.joinmamas.intro.introlocation.ui.presenter.IntroLocationPresenter;
import com.jm.joinmamas.intro.introlocation.ui.view.IntroLocationView;
import com.jm.joinmamas.intro.introlocation.ui.viewmodel.IntroLocationViewModel;
import com.jm.joinmamas.intro.introlocation.ui.viewmodel.IntroLocationViewState;
import com.jm.joinmamas.matching.repository.location.StatusErrorWrapper;

import unnamed.PresenterViewBus;

public class IntroLocationCommunicationBus extends PresenterViewBus<IntroLocationViewModel, IntroLocationView.IntroLocationError, IntroLocationView, IntroLocationPresenter, IntroLocationViewState> implements IntroLocationPresenter, IntroLocationView {

    public IntroLocationCommunicationBus(IntroLocationPresenter presenter, IntroLocationViewState viewState) {
        super(presenter, viewState);
    }

    @Override
    public void requestLocation() {
        getPresenter().requestLocation();
    }

    @Override
    public void markPermissionDenied() {
        getPresenter().markPermissionDenied();
    }

    @Override
    public void showPermissionRationale() {
        getPresenter().showPermissionRationale();
    }

    @Override
    public void startResolution(StatusErrorWrapper error) {
        // The error travels with the method reference, so the view receives the same
        // StatusErrorWrapper when the call is applied.
        getNavigationResolver().dispatch(IntroLocationView::startResolution, error);
    }

    @Override
    public void showPermissionDialog() {
        getNavigationResolver().dispatch(IntroLocationView::showPermissionDialog);
    }
}
