/*
 * Binds AuthFragment's progress overlay, welcome text and create-profile holder. It also wires the
 * create-profile button to onIntroCreateProfileClick, then undoes all of this on unbind. It keeps
 * the button in its own field because the fragment has no field for it, and unbind needs the
 * button to remove its listener.
 */
package com.jm.joinmamas.auth.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jm.joinmamas.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AuthFragment_ViewBinding<T extends AuthFragment> implements Unbinder {
  protected T target;

  private View createProfileButton;

  public AuthFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws if its view is missing from the layout or has the wrong type, so
    // the layout must contain all of these ids.
    target.containerProgress = Utils.findRequiredViewAsType(source, R.id.auth_contianer_progress, "field 'containerProgress'", ViewGroup.class);
    target.welcomeText = Utils.findRequiredViewAsType(source, R.id.text_welcome, "field 'welcomeText'", TextView.class);
    target.createProfileHolder = Utils.findRequiredViewAsType(source, R.id.holder_create_profile, "field 'createProfileHolder'", LinearLayout.class);
    createProfileButton = Utils.findRequiredView(source, R.id.btn_intro_create_profile, "method 'onIntroCreateProfileClick'");
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap does
    // not set the result and finish twice.
    createProfileButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIntroCreateProfileClick();
      }
    });
  }

  /**
   * This clears the fields and the listener so the fragment no longer points at the destroyed view
   * tree. A second call throws because target is already null.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.containerProgress = null;
    target.welcomeText = null;
    target.createProfileHolder = null;

    createProfileButton.setOnClickListener(null);
    createProfileButton = null;

    this.target = null;
  }
}
