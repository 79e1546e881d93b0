// Stand-in for appyvet RangeBar 1.x (com.appyvet.rangebar): a bar of ticks from tickStart to
// tickEnd every tickInterval with a left and a right pin; the pins are set by code or dragged, and
// every change is told to the OnRangeBarChangeListener. Drawn plainly: a line, the range, two dots.
package com.appyvet.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeBar extends View {

    private static final int BAR_COLOR = 0xffcccccc;
    private static final int RANGE_COLOR = 0xff0099cc;

    private float tickStart = 1;
    private float tickEnd = 5;
    private float tickInterval = 1;
    private int tickCount = 5;
    private int leftIndex = 0;
    private int rightIndex = 4;
    private OnRangeBarChangeListener listener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private boolean draggingLeft;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The AttributeSet is passed on only to View. Unlike the real RangeBar, which reads XML
        // attributes such as tickStart, tickEnd and tickInterval, the scale here changes only
        // through the setters. Colours and pin size are also fixed.
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    public void setTickStart(float tickStart) {
        this.tickStart = tickStart;
        updateTicks();
    }

    public void setTickEnd(float tickEnd) {
        this.tickEnd = tickEnd;
        updateTicks();
    }

    public void setTickInterval(float tickInterval) {
        this.tickInterval = tickInterval;
        updateTicks();
    }

    /**
     * A new scale puts the pins at its ends. Unlike the real bar, a scale of fewer than two ticks
     * is let pass (the next setter may mend it) and leaves the pins alone.
     */
    private void updateTicks() {
        int count = tickInterval > 0 ? (int) ((tickEnd - tickStart) / tickInterval) + 1 : 0;
        tickCount = count;
        if (count >= 2) {
            setPins(0, count - 1);
        }
    }

    public void setRangePinsByValue(float leftPinValue, float rightPinValue) {
        setRangePinsByIndices((int) ((leftPinValue - tickStart) / tickInterval), (int) ((rightPinValue - tickStart) / tickInterval));
    }

    public void setRangePinsByIndices(int leftPinIndex, int rightPinIndex) {
        if (leftPinIndex < 0 || rightPinIndex >= tickCount || leftPinIndex > rightPinIndex) {
            throw new IllegalArgumentException("Pin index left " + leftPinIndex + ", or right " + rightPinIndex
                    + " is out of bounds. Check that it is greater than the minimum (" + tickStart
                    + ") and less than the maximum value (" + tickEnd + ")");
        }
        setPins(leftPinIndex, rightPinIndex);
    }

    public int getLeftIndex() {
        return leftIndex;
    }

    public int getRightIndex() {
        return rightIndex;
    }

    private void setPins(int left, int right) {
        leftIndex = left;
        rightIndex = right;
        invalidate();
        if (listener != null) {
            listener.onRangeChangeListener(this, leftIndex, rightIndex, pinValue(leftIndex), pinValue(rightIndex));
        }
    }

    private String pinValue(int index) {
        float value = index == tickCount - 1 ? tickEnd : tickStart + index * tickInterval;
        return value == Math.ceil(value) ? String.valueOf((int) value) : String.valueOf(value);
    }

    private float radius() {
        return 8 * density;
    }

    private float tickX(int index) {
        float left = getPaddingLeft() + radius();
        float right = getWidth() - getPaddingRight() - radius();
        return tickCount < 2 ? left : left + index * (right - left) / (tickCount - 1);
    }

    private int nearestTick(float x) {
        int nearest = 0;
        for (int i = 1; i < tickCount; i++) {
            if (Math.abs(tickX(i) - x) < Math.abs(tickX(nearest) - x)) {
                nearest = i;
            }
        }
        return nearest;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(4 * radius()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        paint.setStrokeWidth(2 * density);
        paint.setColor(BAR_COLOR);
        canvas.drawLine(tickX(0), y, tickX(Math.max(tickCount - 1, 0)), y, paint);
        paint.setColor(RANGE_COLOR);
        canvas.drawLine(tickX(leftIndex), y, tickX(rightIndex), y, paint);
        canvas.drawCircle(tickX(leftIndex), y, radius(), paint);
        canvas.drawCircle(tickX(rightIndex), y, radius(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || tickCount < 2) {
            return false;
        }
        int index = nearestTick(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The pin nearer the finger moves; on a tie the one that can move that way.
                draggingLeft = index < leftIndex
                        || (index < rightIndex && Math.abs(index - leftIndex) < Math.abs(index - rightIndex));
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // fall through
            case MotionEvent.ACTION_MOVE:
                int left = draggingLeft ? Math.min(index, rightIndex) : leftIndex;
                int right = draggingLeft ? rightIndex : Math.max(index, leftIndex);
                if (left != leftIndex || right != rightIndex) {
                    setPins(left, right);
                }
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            default:
                return true;
        }
    }

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue);
    }
}
