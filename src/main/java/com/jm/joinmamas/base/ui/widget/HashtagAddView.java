/*
 * Shows a hashtag chip styled from resources with a tinted add icon on its right, and reports taps
 * on that icon. Each constructor calls init, which runs setUp. setUp installs the icon, the touch
 * listener, the background and the padding. setListener can be called at any time, because the
 * listener field is read only when a touch ends.
 */
package com.jm.joinmamas.base.ui.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import com.jm.joinmamas.R;
import com.jm.joinmamas.utils.StringUtils;

import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.graphics.drawable.DrawableCompat;

/**
 * Hashtag label with an optional add icon on the right. The constructors run setUp with add true,
 * so each of them shows the icon and installs the touch handler.
 */
public class HashtagAddView extends TextView {
    /**
     * Read on each finger lift; while it is null, touches are still consumed but nothing is
     * reported.
     */
    private Listener addListener;

    public HashtagAddView(Context context) {
        super(context);

        init();
    }

    public HashtagAddView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public HashtagAddView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * Index 2 of getCompoundDrawables is the right drawable. With a view width of 200 px and an
     * icon 48 px wide, a lift at x 152 or more calls onAddClick and a lift at x 100 does nothing.
     */
    private OnTouchListener touchListener = (v, event) -> {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (addListener != null) {
                // React only to touches over the right compound drawable.
                if (event.getX() >= (getWidth() - getCompoundDrawables()[2].getBounds().width())) {
                    addListener.onAddClick();
                }
            }
        }
        // Returning true for every event keeps the whole gesture with this listener, down and move
        // events included.
        return true;
    };



    private void init() {
        setUp(null, true);
    }

    private void setUp(String hashTag, boolean add) {
        setHashTag("");

        setGravity(Gravity.CENTER_VERTICAL);
        if (add) {
            Drawable img;
            {
                img = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(), R.drawable.ic_add));
                DrawableCompat.setTint(img, ContextCompat.getColor(getContext(), R.color.hashtag_close));
                DrawableCompat.setTintMode(img, PorterDuff.Mode.SRC_ATOP);
            }

            setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
            setOnTouchListener(touchListener);
        }
        setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.hashtag_background, null));
        setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.text_8));

        // The right padding is the smaller text_4 when the icon is shown, so the icon sits near
        // the edge; without it both sides use text_12.
        setPadding(getResources().getDimensionPixelSize(R.dimen.text_12),
                   0,
                   getResources().getDimensionPixelSize(add ? R.dimen.text_4 : R.dimen.text_12),
                   0);
    }

    public void setHashTag(String tag) {
        if (!StringUtils.isEmpty(tag)) {
            setText(tag);
        }
    }

    public void setListener(Listener addListener) {
        this.addListener = addListener;
    }

    public interface Listener {
        void onAddClick();
    }
}
