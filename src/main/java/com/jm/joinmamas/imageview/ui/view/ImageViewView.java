/*
 * Image screen view contract: a load-content-error controller over the image view model, with two
 * error kinds.
 */
package com.jm.joinmamas.imageview.ui.view;

import com.jm.joinmamas.imageview.ui.viewmodel.ImageViewViewModel;

import unnamed.LceController;

public interface ImageViewView extends LceController<ImageViewViewModel, ImageViewView.ImageViewError> {
    enum ImageViewError {
        NO_DATA, CONNECTION
    }
}
