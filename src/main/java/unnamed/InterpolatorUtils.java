package unnamed;

import android.animation.TimeInterpolator;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public class InterpolatorUtils {
    public static final TimeInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    public static final TimeInterpolator FAST_OUT_SLOW_IN_INTERPOLATOR = new FastOutSlowInInterpolator();
    public static final TimeInterpolator FAST_OUT_LINEAR_IN_INTERPOLATOR = new FastOutLinearInInterpolator();
    public static final TimeInterpolator LINEAR_OUT_SLOW_IN_INTERPOLATOR = new LinearOutSlowInInterpolator();
    public static final TimeInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();

    /**
     * Performs linear interpolation (with rounding) from {@code a} to {@code b}
     * with proportion {@code p}. {@code p} is assumed to be always between
     * {@code 0.0f} and {@code 1.0f}.
     */
    public static int lerp(int a, int b, float p) {
        // Only the offset is rounded. For example, lerp(10, 20, 0.25f) = 10 + round(2.5) = 13.
        return a + Math.round(p * (b - a));
    }

    /**
     * Performs linear interpolation from {@code a} to {@code b}
     * with proportion {@code p}. {@code p} is assumed to be always between
     * {@code 0.0f} and {@code 1.0f}.
     */
    public static float lerp(float a, float b, float p) {
        // For example, lerp(0f, 10f, 0.3f) = 3f. p is not clamped, so values outside 0..1
        // extrapolate.
        return a + p * (b - a);
    }
}
