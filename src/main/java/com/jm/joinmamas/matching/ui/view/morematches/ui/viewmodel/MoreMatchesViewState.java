/*
 * View state for the more-matches view, built from a presenter provider. Every override only calls
 * its superclass, so attaching, saving and restoring behave exactly as in MvpViewState.
 */
package com.jm.joinmamas.matching.ui.view.morematches.ui.viewmodel;

import com.jm.joinmamas.matching.ui.view.morematches.ui.view.MoreMatchesView;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import unnamed.MvpViewState;
import unnamed.PresenterProvider;

public class MoreMatchesViewState extends MvpViewState<MoreMatchesViewModel, MoreMatchesView.MoreMatchesError, MoreMatchesView> {

    public MoreMatchesViewState(PresenterProvider provider) {
        super(provider);
    }

    @Override
    public void attachView(MoreMatchesView view) {
        super.attachView(view);
    }

    @Override
    public void writeState(ObjectOutputStream stream) throws IOException {
        super.writeState(stream);
    }

    @Override
    public void readState(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        super.readState(stream);
    }
}
