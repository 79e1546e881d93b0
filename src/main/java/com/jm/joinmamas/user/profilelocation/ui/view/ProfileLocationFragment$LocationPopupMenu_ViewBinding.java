/*
 * Connects the popup menu's edit and remove views to onEdit and onRemove; unbind detaches both
 * listeners and drops every reference.
 */
package com.jm.joinmamas.user.profilelocation.ui.view;

import android.view.View;

import butterknife.Unbinder;

import com.jm.joinmamas.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfileLocationFragment$LocationPopupMenu_ViewBinding<T extends ProfileLocationFragment.LocationPopupMenu> implements Unbinder {
  protected T target;

  private View editView;

  private View removeView;

  public ProfileLocationFragment$LocationPopupMenu_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the popup layout; the text names the bound
    // method in that message.
    view = Utils.findRequiredView(source, R.id.profile_location_edit, "method 'onEdit'");
    editView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap cannot start the selector
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_location_remove, "method 'onRemove'");
    removeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRemove();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    editView.setOnClickListener(null);
    editView = null;
    removeView.setOnClickListener(null);
    removeView = null;

    this.target = null;
  }
}
