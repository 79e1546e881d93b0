/*
 * Binds ChildView's avatar and name/age fields to the views with matching ids in source, and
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

public class ChildView_ViewBinding<T extends ChildView> implements Unbinder {
  protected T target;

  public ChildView_ViewBinding(T target, View source) {
    this.target = target;

    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.child_view_avatar, "field 'imageAvatar'", ImageView.class);
    target.textNameAge = Utils.findRequiredViewAsType(source, R.id.child_view_name_age, "field 'textNameAge'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageAvatar = null;
    target.textNameAge = null;

    this.target = null;
  }
}
