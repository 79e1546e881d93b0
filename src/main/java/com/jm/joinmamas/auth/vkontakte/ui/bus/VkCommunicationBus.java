/*
 * Mediator between presenter and view that implements both interfaces. View-side calls such as
 * login and handleActivityResult pass straight to the wrapped presenter. Presenter-side
 * onAuthResult goes to the attached view or, with none attached, is stored in VkViewState. The
 * stored result is replayed on the next attach.
 */
package com.jm.joinmamas.auth.vkontakte.ui.bus;

import android.content.Intent;

import com.jm.joinmamas.auth.base.AuthResult;
import com.jm.joinmamas.auth.vkontakte.model.ActivityProvider;
import com.jm.joinmamas.auth.vkontakte.ui.VkPresenter;
import com.jm.joinmamas.auth.vkontakte.ui.VkView;

import unnamed.PresenterViewBus;

public class VkCommunicationBus extends PresenterViewBus<
        VkView.VkViewModel,
        VkView.VkError,
        VkView,
        VkPresenter,
        VkViewState>
        implements VkPresenter, VkView {

    public VkCommunicationBus(VkPresenter presenter, VkViewState state) {
        // The presenter and view state are kept by the superclass; the view reference is supplied
        // by it as well.
        super(presenter, state);
    }

    @Override
    public void onAuthResult(AuthResult authResult) {
        if(view != null) {
            view.onAuthResult(authResult);
        } else {
            // no view attached: keep the result in the state until one is
            viewState.setStatePassAuthResult(authResult);
        }
    }

    @Override
    public void login(ActivityProvider activityProvider) {
        // A pure delegate; the bus adds no state of its own for login.
        getPresenter().login(activityProvider);
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter's consumed flag is returned unchanged, so the fragment's fallback to the
        // superclass still works.
        return getPresenter().handleActivityResult(requestCode, resultCode, data);
    }
}
