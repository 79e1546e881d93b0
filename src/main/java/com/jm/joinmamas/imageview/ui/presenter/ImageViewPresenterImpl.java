/*
 * Loads the single photo passed in the screen arguments and pushes the result to the attached
 * image view. init reads the photo and starts a load only on a fresh start, when there is no saved
 * state. loadImage hands the photo and a Picasso Target to the image provider. The Target's
 * callbacks write the bitmap, or the failure drawable, into the shared view model and then tell
 * the view to show it. attachView and detachView set and clear the view reference, and the
 * callbacks store results in the view model even while no view is attached.
 */
package com.jm.joinmamas.imageview.ui.presenter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.jm.joinmamas.api.images.ImageProvider;
import com.jm.joinmamas.imageview.ui.view.ImageViewView;
import com.jm.joinmamas.imageview.ui.viewmodel.ImageViewViewModel;
import com.jm.joinmamas.user.profile.api.entity.Photo;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import unnamed.Acceptor;

public class ImageViewPresenterImpl implements Acceptor<ImageViewViewModel>, ImageViewPresenter {

    ImageViewView view;
    ImageViewViewModel viewModel = new ImageViewViewModel();
    ImageProvider imageProvider;
    private Photo photo;
    /**
     * Both outcome callbacks update viewModel before the null-view check, so the result is stored
     * even when the view has been detached.
     */
    private Target callback = new Target() {
        @Override
        public void onBitmapLoaded(final Bitmap loadedImg, Picasso.LoadedFrom loadedFrom) {
            viewModel.setBitmap(loadedImg);
            if (view == null) {
                return;
            }
            view.onContentLoaded();
            view.setData(viewModel);
            view.showContent();
        }

        @Override
        public void onBitmapFailed(Drawable drawable) {
            // Clearing the bitmap makes the view's showContent take the status-drawable branch
            // instead of showing an earlier image.
            viewModel.setBitmap(null);
            viewModel.setStatusDrawable(drawable);
            if (view == null) {
                return;
            }
            view.onContentLoaded();
            view.setData(viewModel);
            view.showContent();
        }

        @Override
        public void onPrepareLoad(Drawable placeholder) {
            view.loadIfNoData();
        }
    };

    public ImageViewPresenterImpl(final ImageProvider imageProvider) {
        this.imageProvider = imageProvider;
    }

    @Override
    public void attachView(final ImageViewView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void init(final Bundle arguments, final Bundle savedInstanceState) {
        // The photo is optional; without this key photo stays null and loadImage reports NO_DATA
        // instead of loading.
        if (arguments.containsKey("KEY_PHOTO")) {
            photo = (Photo) arguments.getSerializable("KEY_PHOTO");
        }
        // Loading only when there is no saved state, so a recreated screen does not start a second
        // load from here.
        if (savedInstanceState == null) {
            loadImage();
        }
    }

    @Override
    public void saveState(final Bundle instanceState) {
        //Not required
    }

    @Override
    public void destroy() {
        //Not required
    }

    @Override
    public void loadImage() {
        if (photo == null) {
            view.showError(ImageViewView.ImageViewError.NO_DATA);
        } else {
            imageProvider.loadPhotoInto(photo, callback);
        }
    }

    @Override
    public void accept(final ImageViewViewModel model) {
        // A null model is ignored and the current view model is kept.
        viewModel = model != null ? model : viewModel;
    }
}
