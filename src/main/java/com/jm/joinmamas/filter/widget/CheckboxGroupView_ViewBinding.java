/*
 * ButterKnife binding for CheckboxGroupView that fills the recycler field from the view with id
 * R.id.recycler. unbind clears the field and the target reference, and a second unbind call
 * throws.
 */
package com.jm.joinmamas.filter.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.jm.joinmamas.R;

import butterknife.internal.Utils;

public class CheckboxGroupView_ViewBinding<T extends CheckboxGroupView> implements Unbinder {
    protected T target;

    public CheckboxGroupView_ViewBinding(T target, View source) {
        this.target = target;

        // The lookup is marked optional, so a missing id does not fail here.
        target.recycler = Utils.findOptionalViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of unbind, so a second call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recycler = null;

        this.target = null;
    }
}
