/*
 * FrameLayout that inflates a RecyclerView layout into itself and shows a vertical checkbox list
 * through a CheckboxAdapter. Both constructors run init, which binds the recycler, creates the
 * adapter and attaches it before any other method can be called. setItems and setCallback just
 * forward to the adapter. The list does not scroll by itself, so it shows every row at full height
 * inside its parent.
 */
package com.jm.joinmamas.filter.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jm.joinmamas.R;

import java.util.List;

public class CheckboxGroupView extends FrameLayout {
    @BindView(R.id.recycler)
    protected RecyclerView recycler;
    protected CheckboxAdapter adapter;

    public CheckboxGroupView(Context context) {
        super(context);
        init();
    }

    public CheckboxGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated recycler becomes a child of this FrameLayout.
        inflater.inflate(R.layout.recycler, this, true);
        // Must run after inflate so the recycler field is bound before it is used on the next
        // lines.
        ButterKnife.bind(this, this);

        adapter = new CheckboxAdapter();

        recycler.setAdapter(adapter);
        // The list is laid out in full inside its parent, so it must not scroll by itself
        recycler.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Tells RecyclerView that adapter changes do not change this view's own size.
        recycler.setHasFixedSize(true);
    }

    public void setItems(List<? extends CheckboxElement> items) {
        adapter.setItems(items);
    }

    public void setCallback(CheckboxAdapter.Callback callback) {
        adapter.setCallback(callback);
    }

    /**
     * The minimum the adapter needs from a row: a title to show and a checked flag.
     */
    public interface CheckboxElement {
        boolean isChecked();

        String getTitle();
    }
}
