/*
 * Fills the fragment's four view fields from the inflated layout and routes touches on the
 * location container to onProfileLocationClicked; unbind reverses both.
 */
package com.jm.joinmamas.user.profilelocation.ui.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jm.joinmamas.R;

import butterknife.internal.Utils;

public class ProfileLocationFragment_ViewBinding<T extends ProfileLocationFragment> implements Unbinder {
  protected T target;

  private View locationView;

  public ProfileLocationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or is not of the given type.
    target.addressText = Utils.findRequiredViewAsType(source, R.id.profile_location_address, "field 'addressText'", TextView.class);
    target.hintText = Utils.findRequiredViewAsType(source, R.id.profile_location_hint, "field 'hintText'", TextView.class);
    // One container view fills rootViewGroup and also receives the touch listener, so it is looked
    // up once and then cast.
    view = Utils.findRequiredView(source, R.id.profile_location, "field 'rootViewGroup' and method 'onProfileLocationClicked'");
    target.rootViewGroup = Utils.castView(view, R.id.profile_location, "field 'rootViewGroup'", ViewGroup.class);
    locationView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // The fragment's return value decides whether the touch is consumed.
        return target.onProfileLocationClicked(v, event);
      }
    });
    target.locationImage = Utils.findRequiredViewAsType(source, R.id.profile_location_image, "field 'locationImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addressText = null;
    target.hintText = null;
    target.rootViewGroup = null;
    target.locationImage = null;

    // Removing the listener stops it from holding on to the fragment after the fields are cleared.
    locationView.setOnTouchListener(null);
    locationView = null;

    this.target = null;
  }
}
