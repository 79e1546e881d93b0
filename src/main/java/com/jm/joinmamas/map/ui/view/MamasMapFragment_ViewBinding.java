/*
 * Connects the fragment to its inflated layout: it sets root and currentPlaceButton, sends button
 * clicks to onCurrent through a debouncing listener, and reads map_bounds_padding in pixels.
 * unbind clears the view fields and the click listener, and a second call throws.
 */
package com.jm.joinmamas.map.ui.view;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.joinmamas.R;

public class MamasMapFragment_ViewBinding<T extends MamasMapFragment> implements Unbinder {
  protected T target;

  private View clickableView;

  public MamasMapFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredView-style lookups throw if the id is missing from the layout or the view has
    // another type, naming the field in the message.
    target.root = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'root'", CoordinatorLayout.class);
    clickableView = Utils.findRequiredView(source, R.id.placeselector_current, "field 'currentPlaceButton' and method 'onCurrent'");
    target.currentPlaceButton = Utils.castView(clickableView, R.id.placeselector_current, "field 'currentPlaceButton'", FloatingActionButton.class);
    clickableView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickableView) {
        target.onCurrent();
      }
    });
    // getDimensionPixelSize converts the dimension to a whole number of pixels.
    target.mapBoundsPadding = source.getResources().getDimensionPixelSize(R.dimen.map_bounds_padding);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.root = null;
    target.currentPlaceButton = null;

    clickableView.setOnClickListener(null);
    clickableView = null;

    this.target = null;
  }
}
