/*
 * Hashtag container that shows each HobbyViewModel's name as a HashtagView chip and spaces every
 * child with fixed margins. setInterestTags turns the items into names, in order, and hands them
 * to the parent's string setTags, which clears and rebuilds the chips. Each chip added there
 * passes through the addView override below.
 */
package com.jm.joinmamas.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.jm.joinmamas.R;
import com.jm.joinmamas.base.ui.widget.HashtagView;
import com.jm.joinmamas.user.hobbiesselector.ui.viewmodel.HobbyViewModel;

import java.util.LinkedList;
import java.util.List;

public class HashtagInterestsContainer extends HashtagContainer {
    public HashtagInterestsContainer(Context context) {
        super(context);
    }

    public HashtagInterestsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HashtagInterestsContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setInterestTags(final List<HobbyViewModel> items, boolean isRemovable, HashtagView.Listener listener) {
        final List<String> tags = new LinkedList<>();

        for (HobbyViewModel item : items) {
            tags.add(item.getName());
        }

        super.setTags(tags, isRemovable, listener);
    }

    @Override
    public void addView(View child) {
        // super.addView runs first so the child has FlexboxLayout layout params to cast; margins
        // come from dimension resources, truncated to whole pixels.
        super.addView(child);
        int marginVertical = (int) child.getResources().getDimension(R.dimen.hashtag_vertical_margin);
        int marginHorizontal = (int) child.getResources().getDimension(R.dimen.hashtag_horizontal_margin);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        lp.setMargins(marginHorizontal, marginVertical, marginHorizontal, marginVertical);
    }
}
