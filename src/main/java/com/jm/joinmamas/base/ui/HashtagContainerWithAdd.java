/*
 * Hashtag container that shows hobby names as HashtagView chips and may append a round, tinted
 * plus button after them. setTags turns each HobbyViewModel into its name and lets the parent
 * clear and rebuild the chips. It then adds the button only while the item count is below max and
 * adding is allowed. The addView override gives every child, chips and button alike, the same
 * vertical and horizontal margins.
 */
package com.jm.joinmamas.base.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.content.res.ResourcesCompat;

import com.jm.joinmamas.R;
import com.jm.joinmamas.base.ui.widget.HashtagAddView;
import com.jm.joinmamas.base.ui.widget.HashtagView;
import com.jm.joinmamas.user.hobbiesselector.ui.viewmodel.HobbyViewModel;

import java.util.LinkedList;
import java.util.List;

public class HashtagContainerWithAdd extends HashtagContainer {
    public HashtagContainerWithAdd(Context context) {
        super(context);
    }

    public HashtagContainerWithAdd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HashtagContainerWithAdd(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTags(final List<HobbyViewModel> items, boolean isRemovable, HashtagView.Listener listener,
                        final HashtagAddView.Listener addListener, int max, boolean addClickable) {
        final List<String> tags = new LinkedList<>();

        for (HobbyViewModel item : items) {
            tags.add(item.getName());
        }

        super.setTags(tags, isRemovable, listener);

        // With max 5, four items show the button and five or more hide it; addClickable false
        // hides it at any count.
        if (items.size() < max && addClickable) {
            final View addView = createAddView();
            // The click only calls addListener.onAddClick; the clicked view is ignored.
            addView.setOnClickListener((view) -> notifyAddClicked(addListener, view));
            addView(addView);
        }
    }

    private static void notifyAddClicked(HashtagAddView.Listener addListener, View view) {
        addListener.onAddClick();
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        // Margins are set after super.addView, so the child already holds this FlexboxLayout's
        // layout params, which the cast to MarginLayoutParams relies on; getDimension returns
        // pixels, truncated to int.
        int marginVertical = (int) child.getResources().getDimension(R.dimen.hashtag_vertical_margin);
        int marginHorizontal = (int) child.getResources().getDimension(R.dimen.hashtag_horizontal_margin);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        lp.setMargins(marginHorizontal, marginVertical, marginHorizontal, marginVertical);
    }

    public ImageView createAddView() {
        final ImageView view = new ImageView(getContext());
        final Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_add);
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        // Wrapping the drawable lets DrawableCompat tint it on every API level; SRC_ATOP keeps the
        // icon's shape and paints it in the add colour.
        DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(getContext(), R.color.hashtag_add));
        DrawableCompat.setTintMode(wrappedDrawable, PorterDuff.Mode.SRC_ATOP);
        view.setImageDrawable(wrappedDrawable);
        view.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.circle_gray, null));
        // The same pixel padding on all sides keeps the icon centred inside the gray circle
        // background.
        int padding = getResources().getDimensionPixelSize(R.dimen.text_4);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }
}
