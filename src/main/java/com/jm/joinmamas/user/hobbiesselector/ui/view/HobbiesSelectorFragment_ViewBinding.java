/*
 * Connects HobbiesSelectorFragment to its layout. It looks up the interest container and the back
 * view and routes clicks on back to the fragment's back method. unbind releases both views and the
 * fragment reference, and may run only once.
 */
package com.jm.joinmamas.user.hobbiesselector.ui.view;

import android.view.View;

import butterknife.Unbinder;

import com.jm.joinmamas.R;
import com.jm.joinmamas.base.ui.HashtagInterestsContainer;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class HobbiesSelectorFragment_ViewBinding<T extends HobbiesSelectorFragment> implements Unbinder {
  protected T target;

  private View backView;

  public HobbiesSelectorFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw if the view is absent or, for the container, of
    // another type, so the layout must contain both ids.
    target.interestsContainer = Utils.findRequiredViewAsType(source, R.id.interest_container, "field 'interestsContainer'", HashtagInterestsContainer.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not call back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.interestsContainer = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
