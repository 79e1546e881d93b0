/*
 * Binds the allow and do_not_allow views from the activity layout to the activity's onAllowClick
 * and onDoNotAllowClick. ButterKnife's debouncing listeners drop a second click posted before the
 * first one is handled. unbind removes both listeners and references and may run only once.
 */
package com.jm.joinmamas.matching.repository.location;

import android.view.View;

import butterknife.Unbinder;

import com.jm.joinmamas.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExplainLocationPermissionRequest_ViewBinding<T extends ExplainLocationPermissionRequest> implements Unbinder {
  protected T target;

  private View allowView;

  private View doNotAllowView;

  public ExplainLocationPermissionRequest_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, naming the method in its
    // message.
    view = Utils.findRequiredView(source, R.id.allow, "method 'onAllowClick'");
    allowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAllowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.do_not_allow, "method 'onDoNotAllowClick'");
    doNotAllowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDoNotAllowClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    allowView.setOnClickListener(null);
    allowView = null;
    doNotAllowView.setOnClickListener(null);
    doNotAllowView = null;

    this.target = null;
  }
}
