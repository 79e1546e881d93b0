/*
 * Feeds a list of HobbyViewModel rows into a RecyclerView. Every holder is a HobbyViewHolder built
 * with the adapter's listener, and binding hands each holder the model at its position. setData
 * swaps the list and redraws every row.
 */
package com.jm.joinmamas.user.hobbiesselector.ui.view;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jm.joinmamas.user.hobbiesselector.ui.viewmodel.HobbyViewModel;

import java.util.List;

public class HobbiesAdapter extends RecyclerView.Adapter {

    private HobbyViewHolder.OnHobbySelectedListener listener;
    private List<HobbyViewModel> hobbies;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHobbyViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates HobbyViewHolder instances,
        // whatever the view type.
        bindHobbyViewHolder((HobbyViewHolder) holder, position);
    }

    public void setData(List<HobbyViewModel> hobbies) {
        this.hobbies = hobbies;

        // The list is kept by reference and the whole data set is refreshed, so changes made later
        // to the same list appear only after another notify.
        notifyDataSetChanged();
    }

    public HobbyViewHolder createHobbyViewHolder(ViewGroup parent, int viewType) {
        return HobbyViewHolder.create(parent, listener);
    }

    public void bindHobbyViewHolder(HobbyViewHolder holder, int position) {
        holder.bind(hobbies.get(position));
    }

    @Override
    public int getItemCount() {
        // Reads hobbies directly, so setData must run before the RecyclerView first asks for a
        // count.
        return hobbies.size();
    }
}
