/*
 * CoordinatorLayout asks onStartNestedScroll whether to follow a gesture. Each accepted step then
 * goes through onNestedPreScroll, which turns dy into a direction for onPreScroll. The part the
 * child could not take goes through onNestedScroll, which tracks a separate overscroll direction
 * and total for onNestedVerticalOverScroll. A fling's direction comes only from the sign of its
 * velocity. The four tracking fields belong to one behavior instance and are not reset when a
 * gesture ends, so a new gesture is compared against the totals left by the last one.
 */
package unnamed;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * Behavior for a view that reacts to vertical nested scrolling. It turns the raw scroll deltas
 * into a direction: 1 while scrolling up the content (finger moving up, dy > 0), -1 while
 * scrolling down, 0 before any scroll. The direction changes only when the scroll reverses.
 */
public abstract class ViewBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    /**
     * UP matches a positive dy, dyUnconsumed or fling velocity.
     */
    public static final int SCROLL_DIRECTION_UP = 1;
    public static final int SCROLL_DIRECTION_DOWN = -1;
    public static final int SCROLL_NONE = 0;

    /**
     * Sum of dy since the last reversal; a new step's sign is compared with this sum's sign.
     */
    private int totalDy = 0;
    private int scrollDirection = SCROLL_NONE;
    /**
     * The same pair for dyUnconsumed, kept apart so that overscroll reversals do not disturb the
     * scroll direction.
     */
    private int totalOverScroll = 0;
    private int overScrollDirection = SCROLL_NONE;

    /**
     * Called before the scrolling child consumes a scroll step.
     */
    public abstract void onPreScroll(CoordinatorLayout coordinatorLayout, V child, View target,
                                     int dx, int dy, int[] consumed, int scrollDirection);

    /**
     * @return whether the fling was handled
     */
    protected abstract boolean onFling(CoordinatorLayout coordinatorLayout, V child, View target,
                                       float velocityX, float velocityY, int scrollDirection);

    /**
     * Called when the scrolling child could not consume a scroll step, e.g. at the end of a list.
     */
    public abstract void onNestedVerticalOverScroll(CoordinatorLayout coordinatorLayout, V child,
                                         int overScrollDirection, int currentOverScroll,
                                         int totalOverScroll);

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child,
                                       View directTargetChild, View target, int axes, int type) {
        // A gesture is accepted if it includes the vertical axis; a purely horizontal one is
        // declined, and this behavior gets no further callbacks for it.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target,
                                  int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // Example: after steps of dy -5 and -3, totalDy is -8. A step of dy 4 resets the total to
        // 0 and sets UP, and the total then becomes 4. Steps of the same sign only add up.
        if (dy > 0 && totalDy < 0) {
            totalDy = 0;
            scrollDirection = SCROLL_DIRECTION_UP;
        } else if (dy < 0 && totalDy > 0) {
            totalDy = 0;
            scrollDirection = SCROLL_DIRECTION_DOWN;
        } else if (scrollDirection == SCROLL_NONE && dy != 0) {
            scrollDirection = dy > 0 ? SCROLL_DIRECTION_UP : SCROLL_DIRECTION_DOWN;
        }
        totalDy += dy;
        // A subclass that writes into consumed tells the scrolling child how much of the step it
        // took.
        onPreScroll(coordinatorLayout, child, target, dx, dy, consumed, scrollDirection);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target,
                               int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                               int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed,
                dxUnconsumed, dyUnconsumed, type);
        // Same reversal rule as in onNestedPreScroll, applied to the unconsumed part; a
        // dyUnconsumed of 0 leaves the direction and the total as they are.
        if (dyUnconsumed > 0 && totalOverScroll < 0) {
            totalOverScroll = 0;
            overScrollDirection = SCROLL_DIRECTION_UP;
        } else if (dyUnconsumed < 0 && totalOverScroll > 0) {
            totalOverScroll = 0;
            overScrollDirection = SCROLL_DIRECTION_DOWN;
        } else if (overScrollDirection == SCROLL_NONE && dyUnconsumed != 0) {
            overScrollDirection = dyUnconsumed > 0 ? SCROLL_DIRECTION_UP : SCROLL_DIRECTION_DOWN;
        }
        totalOverScroll += dyUnconsumed;
        // The raw step goes in as currentOverScroll, and the sum since the last reversal as
        // totalOverScroll.
        onNestedVerticalOverScroll(coordinatorLayout, child, overScrollDirection, dyUnconsumed, totalOverScroll);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, V child, View target,
                                 float velocityX, float velocityY, boolean consumed) {
        super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
        // A velocityY of exactly 0 counts as DOWN; the tracked scrollDirection plays no part here.
        int direction = velocityY > 0 ? SCROLL_DIRECTION_UP : SCROLL_DIRECTION_DOWN;
        return onFling(coordinatorLayout, child, target, velocityX, velocityY, direction);
    }
}
