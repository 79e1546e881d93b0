/*
 * Keeps view state for the intro location screen, typed to its view model, error enum and view.
 * Each override here only calls the same method on MvpViewState, so attaching, saving and
 * restoring work exactly as the base defines them.
 */
package com.jm.joinmamas.intro.introlocation.ui.viewmodel;

import com.jm.joinmamas.intro.introlocation.ui.view.IntroLocationView;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import unnamed.MvpViewState;
import unnamed.PresenterProvider;

public class IntroLocationViewState extends MvpViewState<IntroLocationViewModel, IntroLocationView.IntroLocationError, IntroLocationView> {

    public IntroLocationViewState(PresenterProvider provideIntroLocationPresenterProvider) {
        super(provideIntroLocationPresenterProvider);
    }

    @Override
    public void attachView(IntroLocationView view) {
        super.attachView(view);
    }

    @Override
    public void writeState(ObjectOutputStream out) throws IOException {
        super.writeState(out);
    }

    /**
     * Both read and write use the base format unchanged, so readState expects a stream written by
     * writeState.
     */
    @Override
    public void readState(ObjectInputStream in) throws IOException, ClassNotFoundException {
        super.readState(in);
    }
}
