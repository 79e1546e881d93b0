package com.jm.joinmamas.base.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that allows to enable and disable swiping via touch.
 */

public class ManagedSwipeViewPager extends ViewPager {

	/**
	 * Swiping is on by default.
	 */
	private boolean swipeEnabled = true;

	public ManagedSwipeViewPager(Context context) {
		this(context, null);
	}

	public ManagedSwipeViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		//Handle the touch only if swiping is enabled, else ignore it.
		return (this.swipeEnabled) && super.onTouchEvent(ev);
	}

	/**
	 * Returning false while disabled lets child views keep receiving touches instead of the pager
	 * taking the gesture.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		//Call 'onInterceptTouchEvent' if swiping is enabled else do nothing.
		return (this.swipeEnabled) && super.onInterceptTouchEvent(ev);
	}

	/**
	 * Takes effect from the next touch event, with no relayout.
	 */
	public void setSwipeEnabled(boolean swipeEnabled) {
		this.swipeEnabled = swipeEnabled;
	}

	public boolean isSwipeEnabled() {
		return swipeEnabled;
	}

}
