/*
 * Binds FilterFragment's views. The constructor looks up each required view in source by id, casts
 * it to the field's type, stores it on target, and attaches debounced click listeners to the
 * save-as-home and search views. unbind clears every field and both listeners, then nulls target,
 * so a second call throws IllegalStateException.
 */
package com.jm.joinmamas.filter.ui.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jm.joinmamas.R;
import com.jm.joinmamas.filter.widget.CheckboxGroupView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FilterFragment_ViewBinding<T extends FilterFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener that the constructor attached.
   */
  private View viewSaveAsHome;

  private View viewButtonSearch;

  public FilterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source. The quoted description names the
    // field in that error.
    target.root = Utils.findRequiredView(source, R.id.filter_root_container, "field 'root'");
    target.textSearchOrigin = Utils.findRequiredViewAsType(source, R.id.filter_search_nearby, "field 'textSearchOrigin'", TextView.class);
    target.locationDropdownAnchor = Utils.findRequiredView(source, R.id.filter_location_dropdown_anchor, "field 'locationDropdownAnchor'");
    target.location = Utils.findRequiredViewAsType(source, R.id.filter_location, "field 'location'", TextView.class);
    target.locationDropdown = Utils.findRequiredView(source, R.id.filter_location_dropdown, "field 'locationDropdown'");
    // A single lookup feeds both the saveAsHome field and the onSaveAsHomeClick listener, so the
    // description names both.
    view = Utils.findRequiredView(source, R.id.filter_save_as_home, "field 'saveAsHome' and method 'onSaveAsHomeClick'");
    target.saveAsHome = Utils.castView(view, R.id.filter_save_as_home, "field 'saveAsHome'", TextView.class);
    viewSaveAsHome = view;
    // DebouncingOnClickListener drops taps that arrive while an earlier click is still being
    // handled, so a double tap saves only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveAsHomeClick();
      }
    });
    target.interests = Utils.findRequiredViewAsType(source, R.id.filter_interests, "field 'interests'", CheckboxGroupView.class);
    view = Utils.findRequiredView(source, R.id.filter_button_search, "field 'buttonSearch' and method 'onSearchClicked'");
    target.buttonSearch = view;
    viewButtonSearch = view;
    // FilterFragment.setupSearchButton also sets a listener on this view. Whichever is set last
    // wins, and both call the presenter's search().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClicked();
      }
    });
    target.progressLocation = Utils.findRequiredViewAsType(source, R.id.filter_location_progress, "field 'progressLocation'", ProgressBar.class);
    target.progressSearchLocation = Utils.findRequiredViewAsType(source, R.id.filter_search_progress, "field 'progressSearchLocation'", ProgressBar.class);
    target.iconLocation = Utils.findRequiredViewAsType(source, R.id.filter_location_icon, "field 'iconLocation'", ImageView.class);
    target.textChildrenTypesTitle = Utils.findRequiredViewAsType(source, R.id.filter_text_children_types, "field 'textChildrenTypesTitle'", TextView.class);
    target.groupChildrenTypes = Utils.findRequiredViewAsType(source, R.id.filter_group_children_types, "field 'groupChildrenTypes'", RadioGroup.class);
    target.containerLocationData = Utils.findRequiredViewAsType(source, R.id.filter_location_container_data, "field 'containerLocationData'", ViewGroup.class);
    target.btnSendFeedback = Utils.findRequiredViewAsType(source, R.id.filter_btn_send_feedback, "field 'btnSendFeedback'", Button.class);
    // The list order item1, item2, item3 is the order FilterFragment indexes as trimesters, ages
    // and both.
    target.radioButtonList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.filter_group_children_types_item1, "field 'radioButtonList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.filter_group_children_types_item2, "field 'radioButtonList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.filter_group_children_types_item3, "field 'radioButtonList'", RadioButton.class));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.root = null;
    target.textSearchOrigin = null;
    target.locationDropdownAnchor = null;
    target.location = null;
    target.locationDropdown = null;
    target.saveAsHome = null;
    target.interests = null;
    target.buttonSearch = null;
    target.progressLocation = null;
    target.progressSearchLocation = null;
    target.iconLocation = null;
    target.textChildrenTypesTitle = null;
    target.groupChildrenTypes = null;
    target.containerLocationData = null;
    target.btnSendFeedback = null;
    target.radioButtonList = null;

    // The listeners are removed so the views no longer call into the fragment after unbinding.
    viewSaveAsHome.setOnClickListener(null);
    viewSaveAsHome = null;
    viewButtonSearch.setOnClickListener(null);
    viewButtonSearch = null;

    this.target = null;
  }
}
