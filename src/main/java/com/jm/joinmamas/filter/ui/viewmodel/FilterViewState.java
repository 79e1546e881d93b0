/*
 * View-state holder for the filter screen, binding FilterViewModel as the data type and
 * FilterError as the error type to FilterView. Each override only calls the superclass, so
 * attaching and the save and restore logic stay entirely in MvpViewState.
 */
package com.jm.joinmamas.filter.ui.viewmodel;

import com.jm.joinmamas.filter.ui.view.FilterView;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import unnamed.MvpViewState;
import unnamed.PresenterProvider;

public class FilterViewState extends MvpViewState<FilterViewModel, FilterView.FilterError, FilterView> {

    public FilterViewState(PresenterProvider presenterProvider) {
        super(presenterProvider);
    }

    @Override
    public void attachView(FilterView view) {
        super.attachView(view);
    }

    /**
     * Any field added here would have to be read in the same order writeState writes it, as
     * ObjectInputStream requires.
     */
    @Override
    public void readState(ObjectInputStream in) throws IOException, ClassNotFoundException {
        super.readState(in);
    }

    @Override
    public void writeState(ObjectOutputStream out) throws IOException {
        super.writeState(out);
    }
}
