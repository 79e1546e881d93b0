/*
 * ButterKnife uses this binding class for ChildViewHolder. It assigns the name, age, avatar and
 * gender views to the holder and routes long presses on the row layout to onEdit. unbind nulls
 * those fields, removes the long-press listener and clears the target, and throws if called twice.
 */
package com.jm.joinmamas.user.profilechildren.ui.view.recycler.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jm.joinmamas.R;

import butterknife.internal.Utils;

public class ChildViewHolder_ViewBinding<T extends ChildViewHolder> implements Unbinder {
    protected T target;

    private View layoutView;

    public ChildViewHolder_ViewBinding(final T target, View view) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(view, R.id.item_profile_child_name, "field 'name'",
                            TextView.class);
        target.age = Utils.findRequiredViewAsType(view, R.id.item_profile_child_age, "field 'age'", TextView.class);
        target.avatar = Utils.findRequiredViewAsType(view, R.id.item_profile_child_avatar, "field 'avatar'",
                               ImageView.class);
        target.gender = Utils.findRequiredViewAsType(view, R.id.gender, "field 'gender'", ImageView.class);
        // The row layout has no holder field and is kept only in layoutView so unbind can remove
        // its listener.
        View view1 = Utils.findRequiredView(view, R.id.item_profile_child_layout, "method 'onEdit'");
        layoutView = view1;
        view1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view2) {
                // onEdit's result is passed straight back, so the holder decides whether the long
                // press is consumed.
                return target.onEdit();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.name = null;
        target.age = null;
        target.avatar = null;
        target.gender = null;

        layoutView.setOnLongClickListener(null);
        layoutView = null;

        this.target = null;
    }
}
