/*
 * Connects the fragment's layout views to its fields and click handlers, and undoes that in
 * unbind. The constructor looks up each required view in the source by id, casts it to the field's
 * type and stores it in the target. For the three clickable views it also keeps the view itself,
 * so unbind can detach the listener later. Direct assignment needs the target's bound fields and
 * handlers to be non-private and visible from this package. unbind must run at most once per
 * binding.
 */
package com.jm.joinmamas.placeselector.ui.view;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.jm.joinmamas.R;
import com.jm.joinmamas.utils.view.CleanEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PlaceSelectorFragment_ViewBinding<T extends PlaceSelectorFragment> implements Unbinder {
  protected T target;

  private View homeLocationClickView;

  private View currentLocationClickView;

  private View backClickView;

  public PlaceSelectorFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws at once, and the message names the field.
    target.root = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'root'", ViewGroup.class);
    target.searchLocationLayout = Utils.findRequiredViewAsType(source, R.id.placeselector_bottom_sheet, "field 'searchLocationLayout'", LinearLayout.class);
    target.addressEditor = Utils.findRequiredViewAsType(source, R.id.placeselector_edit_address, "field 'addressEditor'", CleanEditText.class);
    // This view is both a field and a click target, so it is found once and cast separately.
    view = Utils.findRequiredView(source, R.id.btn_set_home_location, "field 'homeLocationButton' and method 'onSaveHomeLocation'");
    target.homeLocationButton = Utils.castView(view, R.id.btn_set_home_location, "field 'homeLocationButton'", FrameLayout.class);
    homeLocationClickView = view;
    // DebouncingOnClickListener drops repeat clicks that come before its reset runs on the main
    // thread, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSaveHomeLocation();
      }
    });
    target.listAddress = Utils.findRequiredViewAsType(source, R.id.placeselector_address_list_result, "field 'listAddress'", RecyclerView.class);
    target.addressSearchProgress = Utils.findRequiredViewAsType(source, R.id.progress_address_search, "field 'addressSearchProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.placeselector_current, "field 'fabCurrentLocation' and method 'onCurrent'");
    target.fabCurrentLocation = Utils.castView(view, R.id.placeselector_current, "field 'fabCurrentLocation'", FloatingActionButton.class);
    currentLocationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCurrent();
      }
    });
    // The back view has a handler but no field.
    view = Utils.findRequiredView(source, R.id.placeselector_back, "method 'onBackScreen'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBackScreen();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.root = null;
    target.searchLocationLayout = null;
    target.addressEditor = null;
    target.homeLocationButton = null;
    target.listAddress = null;
    target.addressSearchProgress = null;
    target.fabCurrentLocation = null;

    // Listeners are removed so the views no longer hold the fragment.
    homeLocationClickView.setOnClickListener(null);
    homeLocationClickView = null;
    currentLocationClickView.setOnClickListener(null);
    currentLocationClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;

    this.target = null;
  }
}
