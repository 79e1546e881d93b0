/*
 * Groups version-dependent view helpers with theme and resource lookups. setId takes ids from
 * View.generateViewId on Jelly Bean MR1 and later, and from a private atomic counter before that.
 * setBackgroundCompat and enableRippleHotspot also branch on the running API level. The two
 * attribute getters share one static buffer, and getStatusBarHeight falls back from the system
 * dimension to an app dimension.
 */
package com.jm.joinmamas.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.jm.joinmamas.R;

import java.util.concurrent.atomic.AtomicInteger;

import unnamed.SdkHelper;

public class CompatUtils {

    /**
     * Holds the id that nextId hands out next; it starts at 1 and wraps back to 1, so 0 is never
     * produced.
     */
    private final static AtomicInteger idGenerator = new AtomicInteger(1);
    private final static int maxId = 0x00FFFFFF;
    /**
     * Returns the current value and advances it with compare-and-set, retrying if another thread
     * changed it in between. At 0x00FFFFFF the call returns 0x00FFFFFF and the next one returns 1,
     * so ids stay in 1..0x00FFFFFF with a zero high byte.
     */
    private static int nextId(){
        while (true) {
            int result = idGenerator.get();
            // increment, checking for overflow
            int newValue = result + 1;
            if (newValue > maxId) {
                newValue = 1;
            }
            if (idGenerator.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setBackgroundCompat(View view, Drawable drawable) {
        if(VersionUtils.isAtLeastJellyBean()) {
            view.setBackground(drawable);
        } else {
            //noinspection deprecation
            view.setBackgroundDrawable(drawable);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static void setId(View view){
        if(VersionUtils.isAtLeastJellyBeanMr1()) {
            view.setId(View.generateViewId());
        }
        else {
            view.setId(CompatUtils.nextId());
        }
    }


    public static  void enableRippleHotspot(View view){
        if( VersionUtils.isAtLeastLollipop() && view !=null) {
            // Moves the background's hotspot to the touch point. Returning false leaves the event
            // unconsumed, so normal touch and click handling still runs. Setting this listener
            // replaces any touch listener the view already had.
            view.setOnTouchListener((v, event) -> {
                Drawable background = v.getBackground();
                if (background != null) {
                    background.setHotspot(event.getX(), event.getY());
                }
                return false;
            });
        }
    }

    /**
     * Both attribute getters write their attribute into this one shared slot just before reading
     * it, so they rely on not running at the same time on different threads.
     */
    private static final int[] attrIndexBuffer = new int[1];

    public static int getDimensionFromAttr(Context context, int attr) {
        attrIndexBuffer[0] = attr;
        final TypedArray typedArray = context.obtainStyledAttributes((AttributeSet) null, attrIndexBuffer);
        try {
            // Gives 0 when the theme does not set the attribute, and the finally block recycles
            // the array on every path.
            return typedArray.getDimensionPixelSize(0, 0);
        } finally {
            typedArray.recycle();
        }
    }

    public static int getColorFromAttr(Context context, int attr) {
        attrIndexBuffer[0] = attr;
        final TypedArray typedArray = context.obtainStyledAttributes((AttributeSet) null, attrIndexBuffer);
        try {
            return typedArray.getColor(0, 0);
        } finally {
            typedArray.recycle();
        }
    }

    public static int getStatusBarHeight(Context context) {
        if (!SdkHelper.supportsTranslucentStatus()) {
            return 0;
        }

        // A zero result, including getIdentifier finding no such system dimension, falls back to
        // the app's own default height.
        final int result = getStatusBarHeightFromResources(context);
        return result == 0 ? context.getResources().getDimensionPixelSize(R.dimen.version_aware_default_status_bar_height) : result;
    }

    private static int getStatusBarHeightFromResources(Context context) {
        final Resources resources = context.getResources();
        final int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        if(id > 0) {
            return resources.getDimensionPixelSize(id);
        }
        return 0;
    }
}
