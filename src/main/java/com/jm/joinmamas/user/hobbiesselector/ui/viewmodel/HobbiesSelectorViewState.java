/*
 * Keeps view state for the hobbies selector screen by binding MvpViewState to this screen's model,
 * error and view types. Every override here passes straight to the superclass, so attaching a view
 * and saving or restoring state behave exactly as MvpViewState defines them.
 */
package com.jm.joinmamas.user.hobbiesselector.ui.viewmodel;

import com.jm.joinmamas.user.hobbiesselector.ui.view.HobbiesSelectorView;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import unnamed.MvpViewState;
import unnamed.PresenterProvider;

public class HobbiesSelectorViewState extends MvpViewState<HobbiesSelectorViewModel, HobbiesSelectorView.HobbiesSelectorError, HobbiesSelectorView> {
    public HobbiesSelectorViewState(PresenterProvider presenterProvider) {
        super(presenterProvider);
    }

    @Override
    public void attachView(HobbiesSelectorView hobbiesSelectorView) {
        super.attachView(hobbiesSelectorView);
    }

    /**
     * Only the superclass writes anything here. Any field added to this class must be written here
     * and read back in readState in the same order, or deserialization gets out of step.
     */
    @Override
    public void writeState(ObjectOutputStream objectOutputStream) throws IOException {
        super.writeState(objectOutputStream);
    }

    @Override
    public void readState(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        super.readState(objectInputStream);
    }
}
