/*
 * Acts as both presenter and view for the interests screen, with the base class given the wrapped
 * presenter and the view state. The one method declared here passes calls straight through to the
 * wrapped presenter.
 */
package com.jm.joinmamas.user.profileinterests.communication;

import com.jm.joinmamas.user.profileinterests.ui.presenter.ProfileInterestsPresenter;
import com.jm.joinmamas.user.profileinterests.ui.view.ProfileInterestsView;
import com.jm.joinmamas.user.profileinterests.ui.viewmodel.ProfileInterestsViewModel;
import com.jm.joinmamas.user.profileinterests.ui.viewmodel.ProfileInterestsViewState;

import unnamed.PresenterViewBus;

public class ProfileInterestsCommunicationBus
        extends PresenterViewBus<ProfileInterestsViewModel, ProfileInterestsView.ProfileInterestsError, ProfileInterestsView, ProfileInterestsPresenter, ProfileInterestsViewState>
        implements ProfileInterestsPresenter, ProfileInterestsView {

    public ProfileInterestsCommunicationBus(ProfileInterestsPresenter presenter, ProfileInterestsViewState viewState) {
        super(presenter, viewState);
    }

    @Override
    public void setInterestChecked(int position, boolean checked) {
        // Forwards the position and flag exactly as received; no bounds or state checks happen at
        // this layer.
        getPresenter().setInterestChecked(position, checked);
    }
}
