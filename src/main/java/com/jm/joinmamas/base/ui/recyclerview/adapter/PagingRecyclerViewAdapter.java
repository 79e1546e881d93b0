package com.jm.joinmamas.base.ui.recyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.jm.joinmamas.base.ui.recyclerview.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a list that grows page by page: the rows, the number of rows the server has in all,
 * and a progress row at the end while the next page loads. Subclasses create and bind their own
 * row types and hand the others to createItemViewHolder and bindItemViewHolder here.
 */
public abstract class PagingRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_PROGRESS = 1;

    private static final IBaseAdapterItem PROGRESS_ITEM = () -> VIEW_TYPE_PROGRESS;

    private final ArrayList<IBaseAdapterItem> items;
    private final int totalAvailableItems;

    public PagingRecyclerViewAdapter(ArrayList<IBaseAdapterItem> items, int totalAvailableItems) {
        this.items = items;
        this.totalAvailableItems = totalAvailableItems;
    }

    public ArrayList<IBaseAdapterItem> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        FrameLayout row = new FrameLayout(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(new ProgressBar(parent.getContext()), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return new BaseViewHolder(row);
    }

    public void bindItemViewHolder(BaseViewHolder holder, int position) {
    }

    /**
     * Appends a page after the rows already shown.
     */
    public void addItems(List<? extends IBaseAdapterItem> page) {
        int start = items.size();
        items.addAll(page);
        notifyItemRangeInserted(start, page.size());
    }

    public void addProgressItem() {
        if (!items.contains(PROGRESS_ITEM)) {
            items.add(PROGRESS_ITEM);
            notifyItemInserted(items.size() - 1);
        }
    }

    public void removeProgressItem() {
        int position = items.indexOf(PROGRESS_ITEM);
        if (position >= 0) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * True while the server has rows that are not in the list yet.
     */
    public boolean hasMoreItems() {
        int loaded = items.contains(PROGRESS_ITEM) ? items.size() - 1 : items.size();
        return loaded < totalAvailableItems;
    }
}
