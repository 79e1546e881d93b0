/*
 * One row of the hobby list. It shows the hobby's name and hides the separator on the last row.
 * Taps on the row reach the listener with the bound hobby once bind has run. The holder keeps its
 * current model, so a recycled row reports whichever hobby it was last bound to.
 */
package com.jm.joinmamas.user.hobbiesselector.ui.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jm.joinmamas.R;
import com.jm.joinmamas.user.hobbiesselector.ui.viewmodel.HobbyViewModel;

import com.jakewharton.rxbinding.view.RxView;

public class HobbyViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_hobby_name) TextView hobbyText;
    @BindView(R.id.itemfa) View itemView;
    @BindView(R.id.separator) View separator;

    private OnHobbySelectedListener listener;
    private HobbyViewModel hobby;

    public static HobbyViewHolder create(ViewGroup parent, OnHobbySelectedListener listener) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hobby, parent, false);
        return new HobbyViewHolder(view, listener);
    }

    public HobbyViewHolder(View itemView, OnHobbySelectedListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        this.listener = listener;

        // Inside the constructor, itemView is the parameter, the inflated row root, not the field
        // ButterKnife just bound to R.id.itemfa, so clicks are observed on the whole row.
        RxView.clicks(itemView)
                .filter(this::hasHobby)
                .subscribe(ignored ->  notifySelected(listener, ignored));
    }

    /**
     * Clicks that arrive before the first bind are dropped, since the listener would otherwise get
     * a null hobby.
     */
    private Boolean hasHobby(Void view1) {
        return hobby != null;
    }

    private void notifySelected(OnHobbySelectedListener listener, Void view1) {
        // Uses the hobby field at click time, so it reports the row's current binding.
        listener.onHobbySelected(hobby);
    }

    public void bind(HobbyViewModel hobbyViewModel) {
        this.hobby = hobbyViewModel;

        hobbyText.setText(hobbyViewModel.getName());

        // Only the entry HobbyProvider flagged as last hides the line; every other row shows it.
        separator.setVisibility(hobbyViewModel.isLast() ? View.GONE : View.VISIBLE);
    }

    public interface OnHobbySelectedListener {
        void onHobbySelected(HobbyViewModel hobby);
    }
}
