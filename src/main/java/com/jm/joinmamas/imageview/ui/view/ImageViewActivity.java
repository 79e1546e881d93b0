/*
 * Full-screen image viewer that shows the presenter's result either as a zoomable photo or as a
 * tinted status icon. start builds the launching intent and puts the photo under the same key that
 * the presenter reads in init. The dependency component is built from the app component and gives
 * access to the presenter. showLoading shows no spinner; it asks that presenter to load the image.
 * showContent picks one of the two views from what the view model holds: a bitmap wins over a
 * status drawable, and with neither the visibility of both views is left unchanged.
 */
package com.jm.joinmamas.imageview.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.R;
import com.jm.joinmamas.base.ui.AbsButterLceActivity;
import com.jm.joinmamas.imageview.di.DaggerImageViewComponent;
import com.jm.joinmamas.imageview.di.ImageViewComponent;
import com.jm.joinmamas.imageview.di.ImageViewModule;
import com.jm.joinmamas.imageview.ui.viewmodel.ImageViewViewModel;
import com.jm.joinmamas.user.profile.api.entity.Photo;
import com.jm.joinmamas.utils.VersionUtils;

import uk.co.senab.photoview.PhotoView;

import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import unnamed.HasPresenter;

public class ImageViewActivity extends AbsButterLceActivity<ImageViewComponent, ImageViewViewModel, ImageViewView.ImageViewError, ImageViewView> implements ImageViewView {

    @BindView(R.id.picture)
    PhotoView photoView;
    @BindView(R.id.img_stub)
    ImageView imageView;

    @Override
    public int getContentResId() {
        return R.layout.image_viewer_activity;
    }

    public static void start(final Context context, final Photo photo) {
        final Intent starter = new Intent(context, ImageViewActivity.class);
        // A null photo leaves the extra out, and the presenter then reports NO_DATA.
        if (photo != null) {
            starter.putExtra("KEY_PHOTO", photo);
        }
        context.startActivity(starter);
    }

    @SuppressLint("NewApi")
    @Override
    public void setupStatusBar() {
        super.setupStatusBar();
        // The status bar colour is set only from Lollipop on; the window flag is needed for
        // setStatusBarColor to take effect.
        if (VersionUtils.isLollipopOrHigher()) {
            final Window window = getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
        }
    }

    protected ImageViewComponent buildComponent() {
        return DaggerImageViewComponent.builder().appComponent(JmApp.componentOf(this))
                .imageViewModule(new ImageViewModule())
                .build();
    }

    @Override
    public void showLoading() {
        // Loading is delegated to the presenter reached through the component rather than shown on
        // screen.
        getComponent().getPresenter().loadImage();
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        // Every error kind takes the same path: one short toast, then the screen closes.
        Toast.makeText(JmApp.getInstance(), R.string.error_image, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void showContent() {
        super.showContent();
        final Drawable statusDrawable = viewModel.getStatusDrawable();
        if (viewModel.getBitmap() != null) {

            imageView.setVisibility(View.GONE);
            photoView.setVisibility(View.VISIBLE);
            photoView.setImageBitmap(viewModel.getBitmap());
            // Zoom limits are set before zooming is enabled and the scale type applied.
            setupZoom();

            photoView.setZoomable(true);
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else if (statusDrawable != null) {
            imageView.setVisibility(View.VISIBLE);
            photoView.setVisibility(View.GONE);
            final int iconColor = ContextCompat.getColor(this, R.color.colorAccent);
            // Tinting changes the drawable object itself before it is shown in the stub view.
            DrawableCompat.setTint(statusDrawable, iconColor);
            imageView.setImageDrawable(statusDrawable);
        }
    }

    private void setupZoom() {
        // Scale range becomes minimum 1.0, medium 2.5 and maximum 5.0, with the last two set
        // through setScaleLevels.
        photoView.setMinimumScale(1.0f);
        setScaleLevels(2.5f, 5.0f);
    }

    // Order matters: the medium scale must stay below the maximum scale at every step.
    private void setScaleLevels(final float mediumScale, final float maximumScale) {
        // Example: if the current maximum is 3.0, medium 2.5 is set first (2.5 is below 3.0) and
        // the maximum is then raised to 5.0. If the current maximum were 2.0, medium 2.5 would
        // exceed it, so the maximum is raised to 5.0 first.
        if (mediumScale > photoView.getMaximumScale()) {
            photoView.setMaximumScale(maximumScale);
            photoView.setMediumScale(mediumScale);
        } else {
            photoView.setMediumScale(mediumScale);
            photoView.setMaximumScale(maximumScale);
        }
    }

    @Override
    public ImageViewComponent createComponent() {
        // Each call builds a new component; none is cached here.
        return buildComponent();
    }
}
