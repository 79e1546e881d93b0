/*
 * Common base for the row holders: it wires annotated view fields through ButterKnife before any
 * subclass constructor body runs. It also declares bind, the single entry point the adapter uses
 * to push a child model into any holder.
 */
package com.jm.joinmamas.user.profilechildren.ui.view.recycler.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.jm.joinmamas.user.profilechildren.ui.viewmodel.ProfileChildViewModel;

public abstract class ChildBasicViewHolder extends RecyclerView.ViewHolder {
    public ChildBasicViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public abstract void bind(ProfileChildViewModel model);
}
