/*
 * The saved view state of the child intro screen. It adds no behaviour: each override hands its
 * work to MvpViewState, which attaches the view and writes and reads the state using the screen's
 * view model and error types.
 */
package com.jm.joinmamas.intro.introchildren.ui.viewmodel;

import com.jm.joinmamas.intro.introchildren.ui.view.IntroChildrenView;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import unnamed.MvpViewState;
import unnamed.PresenterProvider;

public class IntroChildrenViewState extends MvpViewState<IntroChildrenViewModel, IntroChildrenView.IntroChildrenError, IntroChildrenView> {

    public IntroChildrenViewState(PresenterProvider presenterProvider) {
        super(presenterProvider);
    }

    @Override
    public void attachView(IntroChildrenView view) {
        super.attachView(view);
    }

    /**
     * Serialization is left entirely to the superclass. Any extra field would need matching writes
     * here and reads in readState, in the same order.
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
