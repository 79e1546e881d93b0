/*
 * Binds the base view state to the children model, error and view types. Each override only calls
 * the superclass, and the storage given to the constructor goes straight to the base.
 */
package com.jm.joinmamas.user.profilechildren.ui.viewmodel;

import com.jm.joinmamas.user.profilechildren.ui.view.ProfileChildrenView;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import unnamed.MvpViewState;
import unnamed.PresenterProvider;

public class ProfileChildrenViewState extends MvpViewState<ProfileChildrenViewModel, ProfileChildrenView.ProfileChildrenError, ProfileChildrenView> {

    public ProfileChildrenViewState(PresenterProvider viewStateStorage) {
        // The storage is passed up unchanged; this class keeps no state of its own.
        super(viewStateStorage);
    }

    @Override
    public void attachView(ProfileChildrenView profileChildrenView) {
        super.attachView(profileChildrenView);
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
