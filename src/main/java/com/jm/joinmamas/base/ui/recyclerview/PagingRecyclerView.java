/*
 * On each downward scroll, the view checks whether the last visible row is within THRESHOLD rows
 * of the end. If no load is marked as running, a listener is set and the adapter reports more
 * items, it calls the listener to request the next page.
 */
package com.jm.joinmamas.base.ui.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.jm.joinmamas.base.ui.recyclerview.adapter.PagingRecyclerViewAdapter;

/**
 * Vertical list that asks for the next page when the user scrolls near its end, once per load:
 * startLoading and finishLoading bracket the load.
 */
public class PagingRecyclerView extends RecyclerView {

    /**
     * How many rows before the last one the next page is asked for.
     */
    private static final int THRESHOLD = 2;

    public interface ScrolledListener {
        void onScrolledToEnd();
    }

    private ScrolledListener scrolledListener;
    private boolean loading;

    public PagingRecyclerView(Context context) {
        this(context, null);
    }

    public PagingRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Upward and purely horizontal scrolls (dy ≤ 0) never trigger a page request.
                if (dy > 0) {
                    checkEndReached();
                }
            }
        });
    }

    public void setScrolledListener(ScrolledListener scrolledListener) {
        this.scrolledListener = scrolledListener;
    }

    public void startLoading() {
        loading = true;
    }

    public void finishLoading() {
        loading = false;
    }

    private void checkEndReached() {
        Adapter adapter = getAdapter();
        // This check never sets loading itself, so the listener must call startLoading; otherwise
        // every further scroll event near the end calls it again.
        if (loading || scrolledListener == null || adapter == null) {
            return;
        }
        if (adapter instanceof PagingRecyclerViewAdapter && !((PagingRecyclerViewAdapter) adapter).hasMoreItems()) {
            return;
        }
        // The cast relies on the LinearLayoutManager set in the constructor; replacing it with
        // another kind of layout manager would throw here.
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        // With 20 rows the condition is last ≥ 17, so the request goes out once row 17 becomes
        // visible.
        if (last >= adapter.getItemCount() - 1 - THRESHOLD) {
            scrolledListener.onScrolledToEnd();
        }
    }
}
