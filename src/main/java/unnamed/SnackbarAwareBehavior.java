/*
 * CoordinatorLayout behavior that slides the attached view down on scroll in one direction and
 * back in the other, and makes room for Snackbars. While a Snackbar changes, translationEnabled
 * pauses the sliding, and removing the Snackbar turns it back on unless Snackbar handling is
 * disabled. Whenever the layout checks dependencies, the positioner chosen for the API level moves
 * Snackbars above the view. It uses bottom padding on Lollipop and later, and a bottom margin
 * before that. One animator is reused for every slide, and any running slide is cancelled first.
 */
package unnamed;

import android.os.Build;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

/**
 * A Behavior subclass that keeps Snackbars clear of the attached view and hides/shows
 * the view when the user scrolls.
 */
public class SnackbarAwareBehavior<V extends View> extends ViewBehavior<V> {

    private static final Interpolator INTERPOLATOR = new LinearOutSlowInInterpolator();

    private boolean snackbarDisabled = false;
    private boolean hidden = false;
    private boolean translationEnabled = true;
    /**
     * -1 means not yet measured; the first Snackbar's height is cached and reused for later ones.
     */
    private int snackbarHeight = -1;
    /**
     * Chosen once per instance by API level.
     */
    private final SnackbarPositioner positioner =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? new LollipopPositioner()
                    : new PrePositioner();
    private ViewPropertyAnimatorCompat animator;
    /**
     * Translation while the view is shown; hiding adds bottomBarHeight to it.
     */
    private final int baseOffset;
    private final int bottomBarHeight;

    public SnackbarAwareBehavior(final int bottomBarHeight,  int baseOffset, boolean snackbarDisabled) {
        this.bottomBarHeight = bottomBarHeight;
        this.baseOffset = baseOffset;
        this.snackbarDisabled = snackbarDisabled;
    }

    @Override
    public boolean layoutDependsOn(
            final CoordinatorLayout parent, final V child, final View dependency) {
        // Runs for every view the layout asks about, before the type check; the positioner itself
        // ignores views that are not Snackbars.
        positioner.reposition(parent, dependency, child);

        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public void onDependentViewRemoved(
            final CoordinatorLayout parent, final V child, final View dependency) {
        // A removed Snackbar re-enables sliding.
        updateTranslationEnabled(dependency, true);
        super.onDependentViewRemoved(parent, child, dependency);
    }

    private void updateTranslationEnabled(final View child, final boolean enabled) {
        // Ignored when Snackbar handling is disabled or the view is not a Snackbar, so other
        // dependencies never pause sliding.
        if (!snackbarDisabled && child instanceof Snackbar.SnackbarLayout) {
            translationEnabled = enabled;
        }
    }

    @Override
    public boolean onDependentViewChanged(
            final CoordinatorLayout parent, final V child, final View dependency) {
        // Any change of a Snackbar pauses sliding until the Snackbar is removed.
        updateTranslationEnabled(dependency, false);

        return super.onDependentViewChanged(parent, child, dependency);
    }

    @Override
    public void onPreScroll(
            final CoordinatorLayout coordinatorLayout, final V child, final View target, final int dx, final int dy,
            final int[] consumed, final int scrollDirection) {
        handleScrollDirection(child, scrollDirection);
    }

    private void handleScrollDirection(V child, int scrollDirection) {
        // Paused while a Snackbar is present, so the view does not move under it.
        if (!translationEnabled) {
            return;
        }

        // Only scrollDirection of exactly -1 or 1 acts; other values are ignored. hidden stops a
        // second animation in the same direction. For example, -1 goes to baseOffset 8, and 1 goes
        // to 56 + 8 = 64.
        if (scrollDirection == -1 && hidden) {
            hidden = false;
            animateTo(child, baseOffset);
        } else if (scrollDirection == 1 && !hidden) {
            hidden = true;
            animateTo(child, bottomBarHeight + baseOffset);
        }
    }

    @Override
    protected boolean onFling(
            final CoordinatorLayout coordinatorLayout, final V child, final View target, final float velocityX, final float velocityY,
            final int scrollDirection) {
        handleScrollDirection(child, scrollDirection);
        return true;
    }

    private void animateTo(final V child, final int translation) {
        // Cancelling first stops an earlier slide, so the new target takes over from the current
        // position.
        ensureAnimator(child);

        animator
                .translationY(translation)
                .start();
    }

    private void ensureAnimator(final V child) {
        // Created for the first child seen and bound to that view; later calls reuse it.
        if (animator == null) {
            animator = ViewCompat.animate(child);
            animator.setDuration(300L);
            animator.setInterpolator(INTERPOLATOR);
        } else {
            animator.cancel();
        }
    }

    /**
     * Over-scroll is ignored.
     */
    @Override
    public void onNestedVerticalOverScroll(
            final CoordinatorLayout parent,
            final V child,
            final int overScrollDirection,
            final int currentOverScroll,
            final int totalOverScroll) {
    }

    interface SnackbarPositioner {

        void reposition(
                CoordinatorLayout parent,
                View dependency,
                View child);
    }

    class LollipopPositioner implements SnackbarPositioner {

        private LollipopPositioner() {
        }

        @Override
        public void reposition(
                final CoordinatorLayout parent, final View dependency, final View child) {
            // Acts only for Snackbars, and only while the view is fully shown at translation 0.
            if (snackbarDisabled || !(dependency instanceof Snackbar.SnackbarLayout)) {
                return;
            }

            if (snackbarHeight == -1) {
                // Taken from the first Snackbar and kept for all later ones.
                snackbarHeight = dependency.getHeight();
            }
            final float translation = ViewCompat.getTranslationY(child);
            if (translation != 0.0f) {
                return;
            }
            // Leaves room for the Snackbar and the bar minus the offset, e.g. 48 + 56 - 8 = 96 px
            // of bottom padding.
            final int targetPadding = snackbarHeight + bottomBarHeight - baseOffset;
            dependency.setPadding(
                    dependency.getPaddingLeft(),
                    dependency.getPaddingTop(),
                    dependency.getPaddingRight(),
                    targetPadding);
        }
    }

    class PrePositioner implements SnackbarPositioner {

        private PrePositioner() {
        }

        @Override
        public void reposition(
                final CoordinatorLayout parent, final View dependency, final View child) {
            if (snackbarDisabled || !(dependency instanceof Snackbar.SnackbarLayout)) {
                return;
            }

            if (snackbarHeight == -1) {
                snackbarHeight = dependency.getHeight();
            }
            final float translation = ViewCompat.getTranslationY(child);
            if (translation != 0.0f) {
                return;
            }
            // Same sum as in the Lollipop positioner, applied as a bottom margin instead of
            // padding.
            final int bottomMargin = snackbarHeight + bottomBarHeight - baseOffset;
            final ViewGroup.MarginLayoutParams marginLayoutParams =
                    (ViewGroup.MarginLayoutParams) dependency.getLayoutParams();
            marginLayoutParams.bottomMargin = bottomMargin;
            // Brings the view in front of the Snackbar and asks the parent to lay out again so the
            // new margin takes effect; below KitKat the parent is also invalidated to redraw.
            child.bringToFront();
            child.getParent().requestLayout();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                ((View) child.getParent()).invalidate();
            }
        }
    }
}
