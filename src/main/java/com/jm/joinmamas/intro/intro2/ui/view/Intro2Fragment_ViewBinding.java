/*
 * Connects the fragment's three view fields to the views in its inflated layout and clears them
 * again. The constructor looks each one up by id with a required, typed lookup, so a missing or
 * wrongly typed view fails when binding. unbind nulls the fields and drops the target.
 */
package com.jm.joinmamas.intro.intro2.ui.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.flexbox.FlexboxLayout;
import com.jm.joinmamas.R;

import butterknife.internal.Utils;

public class Intro2Fragment_ViewBinding<T extends Intro2Fragment> implements Unbinder {
  protected T target;

  public Intro2Fragment_ViewBinding(T target, View source) {
    this.target = target;

    target.interestsContainer = Utils.findRequiredViewAsType(source, R.id.intro_2_interests_container, "field 'interestsContainer'", FlexboxLayout.class);
    target.btnGetStarted = Utils.findRequiredViewAsType(source, R.id.intro_2_btn_get_started, "field 'btnGetStarted'", Button.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.intro_2_text, "field 'titleText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.interestsContainer = null;
    target.btnGetStarted = null;
    target.titleText = null;

    this.target = null;
  }
}
