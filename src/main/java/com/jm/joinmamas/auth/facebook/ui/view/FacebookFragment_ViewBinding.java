/*
 * Binds the fragment's login button field from the inflated layout and clears it again on unbind.
 */
package com.jm.joinmamas.auth.facebook.ui.view;

import android.view.View;

import butterknife.Unbinder;

import com.jm.joinmamas.R;

import butterknife.internal.Utils;

public class FacebookFragment_ViewBinding<T extends FacebookFragment> implements Unbinder {
  protected T target;

  public FacebookFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView throws if the layout has no view with this id.
    target.authRoot = Utils.findRequiredView(source, R.id.fb_btn, "field 'authRoot'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.authRoot = null;

    this.target = null;
  }
}
