/*
 * setViewPager builds one equally wide tab per adapter page, either inflated from a custom layout
 * or as a plain TextView, and registers an internal pager listener. When a page is selected, that
 * listener records its position, marks its tab selected and redraws. It then forwards every pager
 * event to the outside listener if one is set. dispatchDraw paints the underline under the
 * recorded tab after the children, so the underline sits on top.
 */
package com.jm.joinmamas.base.ui.slidingtablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one for each page of a ViewPager: a tab shows the page's title (and its icon when
 * the adapter is an IconPagerAdapter), a tap selects its page, and the selected tab is underlined
 * in the colour the TabColorizer gives.
 */
public class SlidingTabLayout extends LinearLayout {

    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private TabColorizer tabColorizer;
    private int tabViewLayoutId;
    private int tabViewTextViewId;
    private int tabViewImageViewId;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener viewPagerPageChangeListener;
    private int selectedPosition;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        // Three density-independent pixels; at a density of 2.0 the underline is 6 px tall.
        indicatorHeight = (int) (3 * getResources().getDisplayMetrics().density);
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        this.tabColorizer = tabColorizer;
        // Redraws so the underline takes the new colorizer's colour at once.
        invalidate();
    }

    /**
     * These ids are read only while tabs are built, so this must be called before setViewPager to
     * take effect.
     */
    public void setCustomTabView(int layoutResId, int textViewId, int imageViewId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
        tabViewImageViewId = imageViewId;
    }

    /**
     * Called for the pager's page changes after the tabs have followed them.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPagerPageChangeListener = listener;
    }

    public void setViewPager(ViewPager viewPager) {
        removeAllViews();
        this.viewPager = viewPager;
        // A null pager leaves the strip empty and the underline undrawn.
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new InternalViewPagerListener());
            populateTabStrip();
        }
    }

    private void populateTabStrip() {
        // The pager must already have its adapter, because the loop reads the adapter's page count
        // and titles.
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView;
            TextView titleView;
            if (tabViewLayoutId != 0) {
                tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, this, false);
                titleView = (TextView) tabView.findViewById(tabViewTextViewId);
                ImageView imageView = (ImageView) tabView.findViewById(tabViewImageViewId);
                // An icon is set only when the layout has that image view and the adapter is an
                // IconPagerAdapter; otherwise the image keeps its layout default.
                if (imageView != null && adapter instanceof IconPagerAdapter) {
                    imageView.setImageDrawable(((IconPagerAdapter) adapter).getIcon(i));
                }
            } else {
                titleView = new TextView(getContext());
                tabView = titleView;
            }
            // A custom layout without the given text view id gets no title.
            if (titleView != null) {
                titleView.setText(adapter.getPageTitle(i));
            }
            final int position = i;
            // A tap only moves the pager; the selected state and the underline update when the
            // pager reports the page change.
            tabView.setOnClickListener(v -> viewPager.setCurrentItem(position));
            // Width 0 with weight 1 splits the strip's width equally among the tabs.
            addView(tabView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        // Marks the tab of the pager's current page, since no page-selected event fires for the
        // page already showing.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        selectedPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // getChildAt returns null for a position outside the tabs, such as before any are added,
        // which skips the underline.
        View selected = getChildAt(selectedPosition);
        if (selected != null && tabColorizer != null) {
            indicatorPaint.setColor(tabColorizer.getIndicatorColor(selectedPosition));
            // The bar spans the selected tab horizontally and covers the strip's bottom
            // indicatorHeight pixels.
            canvas.drawRect(selected.getLeft(), getHeight() - indicatorHeight, selected.getRight(), getHeight(), indicatorPaint);
        }
    }

    private class InternalViewPagerListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (viewPagerPageChangeListener != null) {
                viewPagerPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // The tabs update before the event is forwarded, so the outside listener sees the new
            // selection already applied.
            select(position);
            if (viewPagerPageChangeListener != null) {
                viewPagerPageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (viewPagerPageChangeListener != null) {
                viewPagerPageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }
}
