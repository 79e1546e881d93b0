/*
 * Keeps the home screen's view state for HomeView, typed on HomeViewModel and HomeError, with its
 * storage supplied by a PresenterProvider. All three overrides only call the superclass, so
 * attaching, writing and reading behave exactly as in MvpViewState.
 */
package com.jm.joinmamas.home.ui.viewmodel;

import com.jm.joinmamas.home.ui.view.HomeView;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import unnamed.MvpViewState;
import unnamed.PresenterProvider;

public class HomeViewState extends MvpViewState<HomeViewModel, HomeView.HomeError, HomeView> {
    /**
     * The provider is handed straight to MvpViewState.
     */
    public HomeViewState(PresenterProvider presenterProvider) {
        super(presenterProvider);
    }

    @Override
    public void attachView(HomeView view) {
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
