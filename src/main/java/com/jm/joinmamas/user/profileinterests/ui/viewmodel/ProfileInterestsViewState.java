/*
 * View state for the interests screen that adds no behaviour to MvpViewState: attaching, writing
 * and reading state all defer to the superclass, typed to the interests model, error enum and
 * view.
 */
package com.jm.joinmamas.user.profileinterests.ui.viewmodel;

import com.jm.joinmamas.user.profileinterests.ui.view.ProfileInterestsView;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import unnamed.MvpViewState;
import unnamed.PresenterProvider;

public class ProfileInterestsViewState extends
        MvpViewState<ProfileInterestsViewModel, ProfileInterestsView.ProfileInterestsError,
                ProfileInterestsView> {
    public ProfileInterestsViewState(PresenterProvider presenterProvider) {
        // The presenter provider goes straight to the superclass.
        super(presenterProvider);
    }

    @Override
    public void attachView(ProfileInterestsView view) {
        super.attachView(view);
    }

    @Override
    public void writeState(ObjectOutputStream out) throws IOException {
        super.writeState(out);
    }

    @Override
    public void readState(ObjectInputStream in) throws IOException, ClassNotFoundException {
        super.readState(in);
    }
}
