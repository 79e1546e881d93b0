/*
 * Binds MiniChildView's image and text fields to the views with matching ids in source, and
 * ButterKnife fails if either view is missing or of the wrong type. unbind nulls both fields and
 * throws IllegalStateException on a second call.
 */
package com.jm.joinmamas.user.usercard.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jm.joinmamas.R;

import butterknife.internal.Utils;

public class MiniChildView_ViewBinding<T extends MiniChildView> implements Unbinder {
  protected T target;

  public MiniChildView_ViewBinding(T target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.mini_child_image, "field 'imageView'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.mini_child_text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.text = null;

    this.target = null;
  }
}
