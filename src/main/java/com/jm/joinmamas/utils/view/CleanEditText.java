package com.jm.joinmamas.utils.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * An EditText with a clear icon at its right end while it holds text. Tapping the icon empties
 * the text and tells the listener. The icon is the right drawable from the layout, or the
 * platform's clear icon when the layout sets none.
 */
public class CleanEditText extends AppCompatEditText {

    public interface Listener {
        /**
         * The user emptied the text with the clear icon.
         */
        void resetHomeLocation();
    }

    private final Drawable clearDrawable;
    private boolean clearDrawableEnabled = true;
    private Listener listener;

    public CleanEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        Drawable right = getCompoundDrawables()[2];
        clearDrawable = right != null ? right
                : ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        if (clearDrawable.getBounds().isEmpty()) {
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(),
                    clearDrawable.getIntrinsicHeight());
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateState();
            }
        });
        updateState();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Hides the clear icon until setEditTextDrawable, e.g. while a progress bar takes its place.
     */
    public void removeEditTextDrawable() {
        clearDrawableEnabled = false;
        updateState();
    }

    /**
     * Lets the clear icon show again whenever there is text.
     */
    public void setEditTextDrawable() {
        clearDrawableEnabled = true;
        updateState();
    }

    /**
     * Shows the clear icon when it is enabled and there is text, and hides it otherwise.
     */
    public void updateState() {
        boolean show = clearDrawableEnabled && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            getText().clear();
            if (listener != null) {
                listener.resetHomeLocation();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
