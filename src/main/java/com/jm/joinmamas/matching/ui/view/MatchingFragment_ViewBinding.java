/*
 * Binds the fragment's list, root and loading-container fields from the inflated view and clears
 * them again on unbind.
 */
package com.jm.joinmamas.matching.ui.view;

import android.view.View;

import butterknife.Unbinder;

import com.jm.joinmamas.R;
import com.jm.joinmamas.base.ui.recyclerview.PagingRecyclerView;

import butterknife.internal.Utils;

public class MatchingFragment_ViewBinding<T extends MatchingFragment> implements Unbinder {
  protected T target;

  public MatchingFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing from the layout, so a layout without these
    // views fails at bind time.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", PagingRecyclerView.class);
    target.root = Utils.findRequiredView(source, R.id.matching_root, "field 'root'");
    target.containerLoading = Utils.findRequiredView(source, R.id.matching_container_loading, "field 'containerLoading'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.list = null;
    target.root = null;
    target.containerLoading = null;

    this.target = null;
  }
}
