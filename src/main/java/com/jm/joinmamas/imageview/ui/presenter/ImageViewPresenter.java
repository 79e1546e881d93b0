/*
 * Presenter contract for the image screen, adding one call that starts the image load.
 */
package com.jm.joinmamas.imageview.ui.presenter;

import com.jm.joinmamas.imageview.ui.view.ImageViewView;

import unnamed.MvpPresenter;

public interface ImageViewPresenter extends MvpPresenter<ImageViewView> {
    void loadImage();
}
