/*
 * Connects ChatFragment's view fields to views in its layout by id and clears them again in
 * unbind. unbind can run only once, because target is nulled after the first call.
 */
package com.jm.joinmamas.chat.ui.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.jm.joinmamas.R;

import butterknife.internal.Utils;

public class ChatFragment_ViewBinding<T extends ChatFragment> implements Unbinder {
  protected T target;

  public ChatFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is of another type; the quoted field name goes into
    // that error message.
    target.chatList = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'chatList'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.chat_progress, "field 'progress'", ProgressBar.class);
    target.editMessage = Utils.findRequiredViewAsType(source, R.id.chat_edit_message, "field 'editMessage'", EditText.class);
    target.btnSendMessage = Utils.findRequiredViewAsType(source, R.id.chat_btn_send, "field 'btnSendMessage'", Button.class);
    target.containerNoMessages = Utils.findRequiredView(source, R.id.chat_container_no_messages, "field 'containerNoMessages'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chatList = null;
    target.progress = null;
    target.editMessage = null;
    target.btnSendMessage = null;
    target.containerNoMessages = null;

    // A null target marks the binding as cleared, so a second unbind throws above.
    this.target = null;
  }
}
