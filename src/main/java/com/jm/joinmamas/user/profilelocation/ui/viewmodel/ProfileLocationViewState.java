/*
 * Holds the profile-location screen's state by binding MvpViewState to this screen's view model,
 * error and view types. Every override here only calls the superclass, so attaching a view and
 * saving or restoring state behave exactly as MvpViewState defines them.
 */
package com.jm.joinmamas.user.profilelocation.ui.viewmodel;

import com.jm.joinmamas.user.profilelocation.ui.view.ProfileLocationView;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import unnamed.MvpViewState;
import unnamed.PresenterProvider;

public class ProfileLocationViewState extends MvpViewState<ProfileLocationViewModel, ProfileLocationView.ProfileLocationError, ProfileLocationView> {

    public ProfileLocationViewState(PresenterProvider presenterProvider) {
        super(presenterProvider);
    }

    @Override
    public void attachView(ProfileLocationView view) {
        super.attachView(view);
    }

    @Override
    public void writeState(ObjectOutputStream oos) throws IOException {
        super.writeState(oos);
    }

    /**
     * Restoring must read back what writeState wrote, in the same order, so any field added to one
     * method must be added to the other in matching order.
     */
    @Override
    public void readState(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        super.readState(ois);
    }
}
