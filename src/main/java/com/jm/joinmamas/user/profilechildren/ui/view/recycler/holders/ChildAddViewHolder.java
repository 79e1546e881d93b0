/*
 * Row holder for the trailing add entry: it inflates the add layout and forwards each tap on the
 * row to ChildCallback.onAddClicked. It holds no child data, so its bind does nothing.
 */
package com.jm.joinmamas.user.profilechildren.ui.view.recycler.holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jm.joinmamas.R;
import com.jm.joinmamas.user.profilechildren.ui.view.recycler.ChildCallback;
import com.jm.joinmamas.user.profilechildren.ui.viewmodel.ProfileChildViewModel;

import com.jakewharton.rxbinding.view.RxView;

public class ChildAddViewHolder extends ChildBasicViewHolder {
    private ChildCallback callback;

    public static ChildAddViewHolder create(ViewGroup parent, ChildCallback callback) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile_child_add, parent, false);
        return new ChildAddViewHolder(view, callback);
    }

    public ChildAddViewHolder(View itemView, ChildCallback callback) {
        super(itemView);
        this.callback = callback;
        // Subscribed once in the constructor, so a recycled holder keeps forwarding taps without
        // subscribing again on bind.
        RxView.clicks(itemView).subscribe((click) -> {
            onAddClicked(callback, click);
        });
    }

    private static void onAddClicked(ChildCallback callback, Void aVoid) {
        callback.onAddClicked();
    }

    /**
     * The adapter passes null here for the add row, and nothing is read from the argument.
     */
    @Override
    public void bind(ProfileChildViewModel model) {

    }
}
