/*
 * Holds screen state for the full-user-info view, built on MvpViewState with the given
 * PresenterProvider as storage. Each override only calls the superclass, so attaching a view and
 * writing or reading state behave exactly as in MvpViewState.
 */
package com.jm.joinmamas.user.fulluserinfo.ui.viewmodel;

import com.jm.joinmamas.user.fulluserinfo.ui.view.FullUserInfoView;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import unnamed.MvpViewState;
import unnamed.PresenterProvider;

public class FullUserInfoViewState extends MvpViewState<FullUserInfoViewModel, FullUserInfoView.FullUserInfoError, FullUserInfoView> {

    public FullUserInfoViewState(PresenterProvider storage) {
        super(storage);
    }

    @Override
    public void attachView(FullUserInfoView view) {
        super.attachView(view);
    }

    /**
     * writeState and readState must stay symmetric: anything added here has to be read back in the
     * same order in readState.
     */
    @Override
    public void writeState(ObjectOutputStream out) throws IOException {
        super.writeState(out);
    }

    @Override
    public void readState(ObjectInputStream in) throws IOException, ClassNotFoundException {
        super.readState(in);
    }
}
