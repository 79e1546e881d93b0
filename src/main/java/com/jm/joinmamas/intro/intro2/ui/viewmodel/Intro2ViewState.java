/*
 * Holds a pending button refresh across detach and serialization. requestRefresh marks the state
 * dirty and signals a state change. The next attachView then refreshes the button once and clears
 * the flag.
 */
package com.jm.joinmamas.intro.intro2.ui.viewmodel;

import com.jm.joinmamas.intro.intro2.ui.view.Intro2View;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import unnamed.MvpViewState;
import unnamed.PresenterProvider;

public class Intro2ViewState extends MvpViewState<Intro2ViewModel, Intro2View.Intro2Error, Intro2View> {

    private boolean dirty = false;

    public Intro2ViewState(PresenterProvider presenterProvider) {
        super(presenterProvider);
    }

    @Override
    public void attachView(Intro2View view) {
        super.attachView(view);
        // The flag is cleared after one refresh so that later attaches don't repeat it.
        if (dirty) {
            view.refreshButton();
            dirty = false;
        }
    }

    public void requestRefresh() {
        dirty = true;
        onStateChanged();
    }

    @Override
    public void writeState(ObjectOutputStream out) throws IOException {
        super.writeState(out);
        // dirty is written after the superclass state, and readState must read it back in the same
        // order.
        out.writeObject(dirty);
    }

    @Override
    public void readState(ObjectInputStream in) throws IOException, ClassNotFoundException {
        super.readState(in);
        dirty = (boolean) in.readObject();
    }
}
