/*
 * Sits between the image-view presenter and view. It extends PresenterViewBus with the presenter
 * and its view state, and implements both ImageViewPresenter and ImageViewView, so it can be
 * handed out as either. loadImage is passed unchanged to the presenter returned by getPresenter().
 */
package com.jm.joinmamas.imageview.communication;

import com.jm.joinmamas.imageview.ui.presenter.ImageViewPresenter;
import com.jm.joinmamas.imageview.ui.view.ImageViewView;
import com.jm.joinmamas.imageview.ui.viewmodel.ImageViewViewModel;
import com.jm.joinmamas.imageview.ui.viewmodel.ImageViewViewState;

import unnamed.PresenterViewBus;

public class ImageViewCommunicationBus extends PresenterViewBus<ImageViewViewModel, ImageViewView.ImageViewError, ImageViewView, ImageViewPresenter, ImageViewViewState> implements ImageViewPresenter, ImageViewView {

    public ImageViewCommunicationBus(ImageViewPresenter presenter, ImageViewViewState viewState) {
        super(presenter, viewState);
    }

    @Override
    public void loadImage() {
        getPresenter().loadImage();
    }
}
