/*
 * Typed view state for the profile saver, fixing MvpViewState's model, error and view types. Each
 * override only calls super, so attaching, writing and reading state behave as in MvpViewState,
 * with the object streams passed straight through.
 */
package com.jm.joinmamas.user.profilesaver.ui.viewmodel;

import com.jm.joinmamas.user.profilesaver.ui.view.ProfileSaverView;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import unnamed.MvpViewState;
import unnamed.PresenterProvider;

public class ProfileSaverViewState extends MvpViewState<
            ProfileSaverViewModel,
            ProfileSaverView.ProfileSaverError,
            ProfileSaverView> {

    public ProfileSaverViewState(PresenterProvider presenterProvider) {
        super(presenterProvider);
    }

    @Override
    public void attachView(ProfileSaverView view) {
        super.attachView(view);
    }

    @Override
    public void writeState(ObjectOutputStream oos) throws IOException {
        super.writeState(oos);
    }

    @Override
    public void readState(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        super.readState(ois);
    }
}
