/*
 * Sits between the Facebook presenter and its view, forwarding view calls to the presenter and
 * results back to the view. Results that arrive while no view is attached are parked in
 * FacebookViewState.
 */
package com.jm.joinmamas.auth.facebook.ui.bus;

import android.content.Intent;

import com.jm.joinmamas.auth.base.AuthResult;
import com.jm.joinmamas.auth.facebook.model.ActivityProvider;
import com.jm.joinmamas.auth.facebook.ui.model.FacebookViewModel;
import com.jm.joinmamas.auth.facebook.ui.presenter.FacebookPresenter;
import com.jm.joinmamas.auth.facebook.ui.view.FacebookView;

import unnamed.PresenterViewBus;

public class FacebookCommunicationBus extends PresenterViewBus<FacebookViewModel, FacebookView.FacebookError, FacebookView, FacebookPresenter, FacebookViewState> implements FacebookPresenter, FacebookView {

    public FacebookCommunicationBus(FacebookPresenter presenter, FacebookViewState facebookViewState) {
        super(presenter, facebookViewState);
    }

    @Override
    public void showResult(AuthResult facebookAuthResult) {
        if (view != null) {
            view.showResult(facebookAuthResult);
        } else {
            // With no view attached, the state keeps the result and hands it to the next view that
            // attaches.
            viewState.setStatePassAuthResult(facebookAuthResult);
        }
    }

    @Override
    public void login(ActivityProvider activityProvider) {
        getPresenter().login(activityProvider);
    }

    /**
     * The activity result must reach the presenter, or the SDK callback never produces a result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getPresenter().onActivityResult(requestCode, resultCode, data);
    }
}
