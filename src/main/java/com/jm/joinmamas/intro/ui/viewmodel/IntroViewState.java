/*
 * Keeps view state for the intro screen, typed to IntroViewModel, IntroError and IntroView. Each
 * override only calls the base method, so all behavior comes from MvpViewState.
 */
package com.jm.joinmamas.intro.ui.viewmodel;

import com.jm.joinmamas.intro.ui.view.IntroView;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import unnamed.MvpViewState;
import unnamed.PresenterProvider;

public class IntroViewState extends MvpViewState<IntroViewModel, IntroView.IntroError, IntroView> {

    public IntroViewState(PresenterProvider provideLoginPresenterProvider) {
        super(provideLoginPresenterProvider);
    }

    @Override
    public void attachView(IntroView view) {
        super.attachView(view);
    }

    @Override
    public void writeState(ObjectOutputStream out) throws IOException {
        super.writeState(out);
    }

    /**
     * Restoring has to read the stream exactly as the base wrote it, since both sides delegate
     * unchanged.
     */
    @Override
    public void readState(ObjectInputStream in) throws IOException, ClassNotFoundException {
        super.readState(in);
    }
}
