/*
 * Shows a bold white hashtag chip on a blue background that can carry a white close icon, and
 * reports the hashtag text when that icon is tapped. The three standard view constructors go
 * through init, which runs setUp with remove false, so they add no icon and no touch listener.
 * Only the String and boolean constructor can turn on removal. setUp applies text, icon,
 * background, text size, typeface and padding in one pass.
 */
package com.jm.joinmamas.base.ui.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;

import com.jm.joinmamas.R;
import com.jm.joinmamas.utils.StringUtils;

import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.graphics.drawable.DrawableCompat;

public class HashtagView extends AppCompatTextView {

    private Listener removeListener;

    public HashtagView(Context context) {
        super(context);

        init();
    }

    public HashtagView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public HashtagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * Sets the text from hashTag and, when remove is true, adds the close icon and the touch
     * handling; with remove false, a listener set later is never called.
     */
    public HashtagView(Context context, String hashTag, boolean remove) {
        super(context);

        setUp(hashTag, remove);
    }

    /**
     * On a finger lift over the right compound drawable, passes the current text rather than the
     * text given at construction, so a later setHashTag changes what onRemoveClick receives.
     */
    private OnTouchListener touchListener = (v, event) -> {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (removeListener != null) {
                // React only to touches over the right compound drawable.
                if (event.getX() >= (getWidth() - getCompoundDrawables()[2].getBounds().width())) {
                    removeListener.onRemoveClick(getText().toString());
                }
            }
        }
        return true;
    };



    private void init() {
        setUp(null, false);
    }

    private void setUp(String hashTag, boolean remove) {
        setHashTag(hashTag);

        setGravity(Gravity.CENTER_VERTICAL);
        if (remove) {
            Drawable img;
            {
                img = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(), R.drawable.ic_close_white));
                DrawableCompat.setTint(img, ContextCompat.getColor(getContext(), R.color.white));
                DrawableCompat.setTintMode(img, PorterDuff.Mode.SRC_ATOP);
            }

            setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
            setOnTouchListener(touchListener);
        }
        setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.hashtag_background_blue, null));

        // With COMPLEX_UNIT_PX the dimension is used as already converted to pixels, so the text
        // size comes from the same kind of resource as the paddings.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_12));

        setTypeface(Typeface.DEFAULT_BOLD);

        setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.text_8));

        setTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));

        setPadding(getResources().getDimensionPixelSize(R.dimen.text_12),
                   0,
                   getResources().getDimensionPixelSize(remove ? R.dimen.text_4 : R.dimen.text_12),
                   0);
    }

    /**
     * Replaces the text only when StringUtils.isEmpty reports the tag as not empty; otherwise the
     * existing text stays.
     */
    public void setHashTag(String tag) {
        if (!StringUtils.isEmpty(tag)) {
            setText(tag);
        }
    }

    public void setListener(Listener removeListener) {
        this.removeListener = removeListener;
    }

    public interface Listener {
        void onRemoveClick(String text);
    }
}
