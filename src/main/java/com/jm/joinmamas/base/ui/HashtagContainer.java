/*
 * Wrapping row layout that rebuilds its children as hashtag chips from a list, with a divider
 * drawable at the start and between items. Each setTags call removes all current children, then
 * adds one view per entry with the same removable flag and listener. One overload takes plain
 * strings and builds HashtagView; the other takes HobbyViewModel items and builds HashtagView2.
 */
package com.jm.joinmamas.base.ui;

import android.content.Context;
import android.util.AttributeSet;

import android.support.v4.content.ContextCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.jm.joinmamas.R;
import com.jm.joinmamas.base.ui.widget.HashtagView;
import com.jm.joinmamas.base.ui.widget.HashtagView2;
import com.jm.joinmamas.user.hobbiesselector.ui.viewmodel.HobbyViewModel;

import java.util.List;

public class HashtagContainer extends FlexboxLayout {
    public HashtagContainer(Context context) {
        super(context);
        initFlexbox();
    }

    public HashtagContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFlexbox();
    }

    public HashtagContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFlexbox();
    }

    /**
     * Every constructor calls this, so chips flow left to right and wrap onto new lines however
     * the view is created.
     */
    private void initFlexbox() {
        setFlexDirection(FlexboxLayout.FLEX_DIRECTION_ROW);
        setFlexWrap(FlexboxLayout.FLEX_WRAP_WRAP);
        setShowDivider(SHOW_DIVIDER_BEGINNING | SHOW_DIVIDER_MIDDLE);
        setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.hashtag_divider));
    }

    public void setTags(final List<String> hashtags, boolean isRemovable, HashtagView.Listener listener) {
        // Clearing first makes repeated calls replace the chips rather than append; an empty list
        // leaves the container empty.
        removeAllViews();

        for (String hashtag : hashtags) {
            final HashtagView hashtagView = new HashtagView(getContext(), hashtag, isRemovable);
            hashtagView.setListener(listener);
            addView(hashtagView);
        }
    }

    public void setTags(final List<HobbyViewModel> hashtags, boolean isRemovable, HashtagView2.Listener listener) {
        removeAllViews();

        for (HobbyViewModel hashtag : hashtags) {
            // Each chip gets the view model itself, not just a name, so HashtagView2 can read
            // whatever fields it needs.
            final HashtagView2 hashtagView = new HashtagView2(getContext(), hashtag, isRemovable);
            hashtagView.setListener(listener);
            addView(hashtagView);
        }
    }
}
