/*
 * Shows a hobby as a bold chip whose colours mark whether it is selected and, if selectable,
 * reports taps with the hobby object. Only the constructor taking a HobbyViewModel runs setUp.
 * setUp stores the hobby, sets its name and styling and attaches the touch listener. The other
 * three constructors leave a plain text view with no hobby and no tap handling.
 */
package com.jm.joinmamas.base.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;

import com.jm.joinmamas.R;
import com.jm.joinmamas.user.hobbiesselector.ui.viewmodel.HobbyViewModel;
import com.jm.joinmamas.utils.StringUtils;

import android.support.v4.content.res.ResourcesCompat;

public class HashtagView2 extends AppCompatTextView {

    private Listener selectListener;
    private HobbyViewModel hobby;

    public HashtagView2(Context context) {
        super(context);
    }

    public HashtagView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HashtagView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * hobby must not be null, since setUp reads its name and selection state right away.
     */
    public HashtagView2(Context context, HobbyViewModel hobby, boolean selectable) {
        super(context);

        setUp(hobby, selectable);
    }

    /**
     * A finger lift anywhere on the view reports the hobby; unlike the other hashtag views, there
     * is no check for an icon area.
     */
    private OnTouchListener touchListener = (v, event) -> {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (selectListener != null) {
                selectListener.onSelectClick(hobby);
            }
        }
        return true;
    };



    private void setUp(HobbyViewModel hobby, boolean selectable) {
        this.hobby = hobby;
        setHashTag(hobby.getName());
        setGravity(Gravity.CENTER_VERTICAL);

        // The selectable flag only decides whether taps are handled. It adds no icon.
        if (selectable) {
            setOnTouchListener(touchListener);
        }

        // Selection is read once here; nothing in this class restyles the view if the hobby's
        // state changes later.
        if (hobby.isSelect()) {
            setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.hashtag_background_blue, null));
            setTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
        }
        else {
            setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.hashtag_background_white, null));
            setTextColor(ResourcesCompat.getColor(getResources(), R.color.hashtag_add, null));
        }

        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_12));
        setTypeface(Typeface.DEFAULT_BOLD);
        setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.text_8));

        // setPadding takes raw pixels, so this value does not scale with screen density the way
        // the dimension resources elsewhere do.
        int padding = 30;
        setPadding(padding, 0, padding, 0);
    }

    public void setHashTag(String hobbyName) {
        if (!StringUtils.isEmpty(hobbyName)) {
            setText(hobbyName);
        }
    }

    public void setListener(Listener selectListener) {
        this.selectListener = selectListener;
    }

    public interface Listener {
        void onSelectClick(HobbyViewModel hobby);
    }
}
