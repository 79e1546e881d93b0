/*
 * Looks up the tabs and pager views by id in the given root and writes them into the activity's
 * fields, throwing if either is missing or of the wrong type. unbind clears both fields and the
 * target.
 */
package com.jm.joinmamas.mamas.ui.view;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import com.jm.joinmamas.R;
import com.jm.joinmamas.base.ui.slidingtablayout.SlidingTabLayout;

import butterknife.internal.Utils;

public class MamasActivity_ViewBinding<T extends MamasActivity> implements Unbinder {
  protected T target;

  public MamasActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls the target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabs = null;
    target.pager = null;

    this.target = null;
  }
}
