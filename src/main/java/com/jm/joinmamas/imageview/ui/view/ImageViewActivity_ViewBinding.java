/*
 * Binds the activity's photo view and stub image view from the inflated layout, and clears them
 * again. The constructor looks up each view by id and required type. unbind nulls both fields and
 * the target, so a second unbind throws IllegalStateException.
 */
package com.jm.joinmamas.imageview.ui.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.jm.joinmamas.R;

import uk.co.senab.photoview.PhotoView;

import butterknife.internal.Utils;

public class ImageViewActivity_ViewBinding<T extends ImageViewActivity> implements Unbinder {
  protected T target;

  public ImageViewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.photoView = Utils.findRequiredViewAsType(source, R.id.picture, "field 'photoView'", PhotoView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.img_stub, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.photoView = null;
    target.imageView = null;

    this.target = null;
  }
}
