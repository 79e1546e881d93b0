/*
 * Links LogoutControl's logout field to the logout_button view and clears it again on unbind.
 */
package com.jm.joinmamas.auth.logout;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.jm.joinmamas.R;

import butterknife.internal.Utils;

public class LogoutControl_ViewBinding<T extends LogoutControl> implements Unbinder {
  protected T target;

  public LogoutControl_ViewBinding(T target, View source) {
    this.target = target;

    // A missing view, or one that is not a Button, makes this throw instead of leaving the field
    // null.
    target.logout = Utils.findRequiredViewAsType(source, R.id.logout_button, "field 'logout'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.logout = null;

    this.target = null;
  }
}
