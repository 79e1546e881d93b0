/*
 * Tints an ImageView's current drawable with a color resource, keeping the drawable's shape
 * through SRC_IN.
 */
package com.jm.joinmamas.utils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageUtils {

    public static void tintDrawable (Context context, ImageView imgView, int colorFilter) {
        // mutate keeps the filter from reaching other views that share this drawable's state.
        Drawable icon = imgView.getDrawable().mutate();
        int color = context.getResources().getColor(colorFilter);
        icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
