/*
 * Extends the matching screen's view state with a pending-refresh flag that survives
 * serialization. requestRefresh raises the flag and notifies the base state. The next attachView
 * first runs the base attach, then tells the view to rebuild its list and clears the flag. A
 * refresh asked for while no view is attached therefore runs once, on the next attach.
 */
package com.jm.joinmamas.matching.ui.viewmodel;

import com.jm.joinmamas.matching.ui.view.MatchingView;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import unnamed.MvpViewState;
import unnamed.PresenterProvider;

public class MatchingViewState extends MvpViewState<MatchingViewModel, MatchingView.MatchingError, MatchingView> {

    private boolean refreshPending = false;

    public MatchingViewState(PresenterProvider presenterProvider) {
        super(presenterProvider);
    }

    public void requestRefresh(){
        refreshPending = true;
        onStateChanged();
    }

    @Override
    public void attachView(MatchingView view) {
        super.attachView(view);
        if (refreshPending){
            view.recreateList();
            refreshPending = false;
        }
    }


    @Override
    public void writeState(ObjectOutputStream oos) throws IOException {
        super.writeState(oos);
        oos.writeObject(refreshPending);
    }

    /**
     * Reads the base state and then the flag, the same order writeState writes them; reading in
     * another order would misread the stream.
     */
    @Override
    public void readState(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        super.readState(ois);
        refreshPending = (Boolean) ois.readObject();
    }
}
