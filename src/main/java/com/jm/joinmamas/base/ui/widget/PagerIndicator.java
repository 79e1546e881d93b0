/*
 * Draws a row of dot images for a pager and marks one of them as active. setItemCount must run
 * before setActiveItem, because setActiveItem swaps drawables on existing children. activeIndex
 * remembers which child to reset on the next change.
 */
package com.jm.joinmamas.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jm.joinmamas.R;

import android.support.v4.content.ContextCompat;

public class PagerIndicator extends LinearLayout {
	private int activeIndex = 0;

	public PagerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setItemCount(int itemCount) {
		int itemMargin = getResources().getDimensionPixelSize(R.dimen.pager_indicator_margin);
		this.setOrientation(HORIZONTAL);

		// Each call appends itemCount new dots after any children already present.
		for (int i = 0; i < itemCount; i++) {
			ImageView item = new ImageView(this.getContext());
			item.setImageDrawable(ContextCompat.getDrawable(this.getContext(), R.drawable.pager_indicator_item));
			item.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParams.gravity = Gravity.CENTER_VERTICAL;
			// Only items after the first get a left margin, so gaps appear between dots and not
			// before the row: with 3 items, items 1 and 2 are each offset by the margin.
			if (i > 0) {
				layoutParams.setMargins(itemMargin, 0, 0, 0);
			}
			this.addView(item, layoutParams);
		}

		this.setActiveItem(activeIndex);
	}

	/**
	 * The old dot is reset before the new one is marked, so passing the current index leaves it
	 * active. Both indexes must name existing children.
	 */
	public void setActiveItem(int activeIndex) {
		((ImageView) this.getChildAt(this.activeIndex)).setImageDrawable(ContextCompat.getDrawable(this.getContext(), R.drawable.pager_indicator_item));
		((ImageView) this.getChildAt(activeIndex)).setImageDrawable(ContextCompat.getDrawable(this.getContext(), R.drawable.pager_indicator_active_item));

		this.activeIndex = activeIndex;
	}
}
