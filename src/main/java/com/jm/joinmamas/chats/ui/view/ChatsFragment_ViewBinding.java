/*
 * Binds ChatsFragment's listChats to the chats_list view, failing if that view is missing. unbind
 * clears the field and the target, and a second unbind throws IllegalStateException.
 */
package com.jm.joinmamas.chats.ui.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.jm.joinmamas.R;

import butterknife.internal.Utils;

public class ChatsFragment_ViewBinding<T extends ChatsFragment> implements Unbinder {
  protected T target;

  public ChatsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.listChats = Utils.findRequiredViewAsType(source, R.id.chats_list, "field 'listChats'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listChats = null;

    this.target = null;
  }
}
