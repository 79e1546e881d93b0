/*
 * Fills HobbyViewHolder's name text, click target and separator from the row layout and clears
 * them on unbind. Each lookup is required, so the layout must define all three ids.
 */
package com.jm.joinmamas.user.hobbiesselector.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jm.joinmamas.R;

import butterknife.internal.Utils;

public class HobbyViewHolder_ViewBinding<T extends HobbyViewHolder> implements Unbinder {
  protected T target;

  public HobbyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.hobbyText = Utils.findRequiredViewAsType(source, R.id.item_hobby_name, "field 'hobbyText'", TextView.class);
    // This overwrites the holder's itemView field with the view found by id, which may differ from
    // the root passed to the holder's constructor.
    target.itemView = Utils.findRequiredView(source, R.id.itemfa, "field 'itemView'");
    target.separator = Utils.findRequiredView(source, R.id.separator, "field 'separator'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.hobbyText = null;
    target.itemView = null;
    target.separator = null;

    this.target = null;
  }
}
