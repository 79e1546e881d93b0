/*
 * Looks up the required view with id recycler in the source and assigns it to the fragment's
 * recyclerView; unbind nulls that field and the target, so a second unbind throws
 * IllegalStateException.
 */
package com.jm.joinmamas.user.profilechildren.ui.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.jm.joinmamas.R;

import butterknife.internal.Utils;

public class ProfileChildrenFragment_ViewBinding<T extends ProfileChildrenFragment> implements Unbinder {
    protected T target;

    public ProfileChildrenFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;

        this.target = null;
    }
}
