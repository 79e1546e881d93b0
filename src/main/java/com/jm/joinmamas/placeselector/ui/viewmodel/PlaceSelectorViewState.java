/*
 * Binds the place-selector view to the generic MvpViewState with its view-model, error and view
 * types. Each override only delegates to the parent, so attaching, saving and restoring behave
 * exactly as the parent defines.
 */
package com.jm.joinmamas.placeselector.ui.viewmodel;

import com.jm.joinmamas.placeselector.ui.view.PlaceSelectorView;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import unnamed.MvpViewState;
import unnamed.PresenterProvider;

public class PlaceSelectorViewState extends MvpViewState<PlaceSelectorViewModel, PlaceSelectorView.PlaceSelectorError, PlaceSelectorView> {

    public PlaceSelectorViewState(PresenterProvider presenterProvider) {
        super(presenterProvider);
    }

    @Override
    public void attachView(PlaceSelectorView view) {
        super.attachView(view);
    }

    /**
     * Any state added here must be written after the parent's data and read back in the same order
     * in readState.
     */
    @Override
    public void writeState(ObjectOutputStream outStream) throws IOException {
        super.writeState(outStream);
    }

    @Override
    public void readState(ObjectInputStream iStream) throws IOException, ClassNotFoundException {
        super.readState(iStream);
    }
}
