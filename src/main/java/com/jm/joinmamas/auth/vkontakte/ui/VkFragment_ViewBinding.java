/*
 * Connects the VK button from the inflated layout to VkFragment.btnVk and clears it again on
 * unbind.
 */
package com.jm.joinmamas.auth.vkontakte.ui;

import android.view.View;

import butterknife.Unbinder;

import com.jm.joinmamas.R;

import butterknife.internal.Utils;

public class VkFragment_ViewBinding<T extends VkFragment> implements Unbinder {
  protected T target;

  public VkFragment_ViewBinding(T target, View source) {
    this.target = target;

    // If the layout has no view with this id, this call throws instead of leaving the field null.
    target.btnVk = Utils.findRequiredView(source, R.id.vk_btn, "field 'btnVk'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnVk = null;

    this.target = null;
  }
}
