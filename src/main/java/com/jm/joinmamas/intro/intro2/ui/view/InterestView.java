/*
 * A tappable tile that shows one interest's image and title, with its selected state mirroring the
 * bound item. bind copies the item's drawable, title and selection into the child views. A tap on
 * the image flips the state on both children and on the item object itself, then passes the item's
 * id and the new value to the listener. The caller's list therefore already holds the change when
 * the listener runs.
 */
package com.jm.joinmamas.intro.intro2.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jm.joinmamas.R;
import com.jm.joinmamas.intro.intro2.ui.viewmodel.Intro2ViewModel;

import android.support.v4.content.res.ResourcesCompat;

public class InterestView extends LinearLayout {

    private ImageView imageView;
    private TextView textView;

    public interface Listener {
        void onInterestToggled(int id, boolean checked);
    }

    Listener listener;

    private Intro2ViewModel.InterestItem item;

    public InterestView(Context context) {
        this(context, null);
    }

    public InterestView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InterestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflating with this view as root attaches the layout's children directly into this
        // LinearLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.interest_view, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        imageView = (ImageView) findViewById(R.id.interest_view_image);
        imageView.setOnClickListener(this::onClick);
        textView = (TextView) findViewById(R.id.interest_view_text);
    }

    private void onClick(View view) {
        // The new state is read from the image view, not the item, so a tap before bind still
        // flips the visuals.
        boolean newValue = !imageView.isSelected();
        imageView.setSelected(newValue);
        textView.setSelected(newValue);
        if (item != null) item.setSelected(newValue);
        // No callback is made without an item, because the id comes from it.
        if (listener != null && item != null) {
            listener.onInterestToggled(item.getId(), newValue);
        }
    }

    public void bind(Intro2ViewModel.InterestItem item) {
        this.item = item;
        imageView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), item.getDrawableResId(), null));
        // Image and text get the same selected state so that their selectors stay in step.
        imageView.setSelected(item.isSelected());
        textView.setSelected(item.isSelected());
        textView.setText(item.getTitle());
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
