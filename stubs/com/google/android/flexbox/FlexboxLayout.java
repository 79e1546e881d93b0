// Stand-in for Google Flexbox 0.2.x (com.google.android.flexbox): a ViewGroup that lays its
// children out left to right and, with FLEX_WRAP_WRAP, wraps them into further rows; rows are
// placed by justifyContent and children sit at the top of their row. The divider drawable's
// intrinsic size is kept free as spacing (it is not painted). Only the row direction is laid out.
// The settings come from the setters; no XML attribute is read.
package com.google.android.flexbox;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlexboxLayout extends ViewGroup {

    public static final int FLEX_DIRECTION_ROW = 0;

    public static final int FLEX_WRAP_NOWRAP = 0;
    public static final int FLEX_WRAP_WRAP = 1;

    public static final int JUSTIFY_CONTENT_FLEX_START = 0;
    public static final int JUSTIFY_CONTENT_FLEX_END = 1;
    public static final int JUSTIFY_CONTENT_CENTER = 2;
    public static final int JUSTIFY_CONTENT_SPACE_BETWEEN = 3;
    public static final int JUSTIFY_CONTENT_SPACE_AROUND = 4;

    public static final int SHOW_DIVIDER_NONE = 0;
    public static final int SHOW_DIVIDER_BEGINNING = 1;
    public static final int SHOW_DIVIDER_MIDDLE = 2;
    public static final int SHOW_DIVIDER_END = 4;

    private int flexDirection = FLEX_DIRECTION_ROW;
    private int flexWrap = FLEX_WRAP_NOWRAP;
    private int justifyContent = JUSTIFY_CONTENT_FLEX_START;
    private int showDivider = SHOW_DIVIDER_NONE;
    private Drawable dividerDrawable;

    private final List<Row> rows = new ArrayList<>();

    public FlexboxLayout(Context context) {
        this(context, null);
    }

    public FlexboxLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlexboxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFlexDirection(int flexDirection) {
        this.flexDirection = flexDirection;
        requestLayout();
    }

    public void setFlexWrap(int flexWrap) {
        this.flexWrap = flexWrap;
        requestLayout();
    }

    public void setJustifyContent(int justifyContent) {
        this.justifyContent = justifyContent;
        requestLayout();
    }

    public void setShowDivider(int dividerMode) {
        this.showDivider = dividerMode;
        requestLayout();
    }

    public void setDividerDrawable(Drawable divider) {
        this.dividerDrawable = divider;
        requestLayout();
    }

    private int dividerWidth(int mode) {
        return dividerDrawable != null && (showDivider & mode) != 0 ? Math.max(dividerDrawable.getIntrinsicWidth(), 0) : 0;
    }

    private int dividerHeight(int mode) {
        return dividerDrawable != null && (showDivider & mode) != 0 ? Math.max(dividerDrawable.getIntrinsicHeight(), 0) : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        rows.clear();
        Row row = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            int gap = dividerWidth(SHOW_DIVIDER_MIDDLE);
            // With FLEX_WRAP_NOWRAP every visible child goes into one row and keeps its measured
            // width even past the available width, while the library shrinks children to fit
            // because flexShrink defaults to 1 there.
            if (row == null || (flexWrap != FLEX_WRAP_NOWRAP && !row.views.isEmpty()
                    && row.width + gap + childWidth + dividerWidth(SHOW_DIVIDER_END) > available)) {
                row = new Row(dividerWidth(SHOW_DIVIDER_BEGINNING));
                rows.add(row);
                gap = 0;
            }
            row.views.add(child);
            row.width += gap + childWidth;
            row.height = Math.max(row.height, childHeight);
        }

        int width = 0;
        int height = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).width += dividerWidth(SHOW_DIVIDER_END);
            width = Math.max(width, rows.get(i).width);
            height += rows.get(i).height + (i == 0 ? dividerHeight(SHOW_DIVIDER_BEGINNING) : dividerHeight(SHOW_DIVIDER_MIDDLE));
        }
        if (!rows.isEmpty()) {
            height += dividerHeight(SHOW_DIVIDER_END);
        }
        width += getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int y = getPaddingTop() + dividerHeight(SHOW_DIVIDER_BEGINNING);
        for (Row row : rows) {
            int free = Math.max(available - row.width, 0);
            int count = row.views.size();
            float x = getPaddingLeft() + dividerWidth(SHOW_DIVIDER_BEGINNING);
            float spacing = 0;
            if (justifyContent == JUSTIFY_CONTENT_FLEX_END) {
                x += free;
            } else if (justifyContent == JUSTIFY_CONTENT_CENTER) {
                x += free / 2f;
            } else if (justifyContent == JUSTIFY_CONTENT_SPACE_BETWEEN && count > 1) {
                spacing = free / (float) (count - 1);
            } else if (justifyContent == JUSTIFY_CONTENT_SPACE_AROUND) {
                spacing = free / (float) count;
                x += spacing / 2;
            }
            for (int i = 0; i < count; i++) {
                View child = row.views.get(i);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                if (i > 0) {
                    x += spacing + dividerWidth(SHOW_DIVIDER_MIDDLE);
                }
                int left = Math.round(x) + lp.leftMargin;
                int top = y + lp.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                x += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            y += row.height + dividerHeight(SHOW_DIVIDER_MIDDLE);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Children get plain MarginLayoutParams, so per-child flex attributes such as layout_flexGrow
     * or layout_order are never read, unlike the library's FlexboxLayout.LayoutParams, which
     * carries them.
     */
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    private static final class Row {
        final List<View> views = new ArrayList<>();
        int width;
        int height;

        Row(int width) {
            this.width = width;
        }
    }
}
