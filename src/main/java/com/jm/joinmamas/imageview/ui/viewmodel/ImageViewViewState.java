/*
 * View state for the image screen, built on the storage handed to its constructor. Every override
 * only calls the superclass, so attaching, writing and reading state behave exactly as
 * MvpViewState defines them. The storage is passed through unchanged.
 */
package com.jm.joinmamas.imageview.ui.viewmodel;

import com.jm.joinmamas.imageview.ui.view.ImageViewView;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import unnamed.MvpViewState;
import unnamed.PresenterProvider;

public class ImageViewViewState extends MvpViewState<ImageViewViewModel, ImageViewView.ImageViewError, ImageViewView> {
    public ImageViewViewState(final PresenterProvider storage) {
        super(storage);
    }

    @Override
    public void attachView(final ImageViewView view) {
        super.attachView(view);
    }

    @Override
    public void writeState(final ObjectOutputStream stream) throws IOException {
        super.writeState(stream);
    }

    @Override
    public void readState(final ObjectInputStream stream) throws IOException, ClassNotFoundException {
        super.readState(stream);
    }
}
