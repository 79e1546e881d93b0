/*
 * Styles a support CardView with a background color, corner radius, elevation and a touch-feedback
 * foreground taken from the theme's selectableItemBackground. applyCardStyle equals
 * applyCardStyleToLayout with no inner layout. That layout matters only below Lollipop, where it
 * takes the foreground instead of the card.
 */
package com.jm.joinmamas.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.widget.FrameLayout;

import com.jm.joinmamas.R;

import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;

public class CardViewUtils {

    @SuppressLint("NewApi")
    public static void applyCardStyle(Context context, CardView cardView, int color, float cornerRadius, float elevation) {
        applyCardStyleToLayout(context, cardView, null, color, cornerRadius, elevation);
    }


    @SuppressLint("NewApi")
    public static void applyCardStyleToLayout(Context context, CardView cardView, FrameLayout layout, int color, float cornerRadius, float elevation) {

        // color is a color resource id resolved against the context, not a packed ARGB value.
        cardView.setCardBackgroundColor(ContextCompat.getColor(context, color));
        cardView.getLayoutParams();
        cardView.setPreventCornerOverlap(false);
        cardView.setUseCompatPadding(true);
        cardView.setRadius(cornerRadius);


        int[] attrs = new int[]{ android.R.attr.selectableItemBackground };
        // The TypedArray is recycled right after the drawable is read from it, and the drawable
        // stays usable afterwards.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs);
        Drawable selectableItemBackground = ta.getDrawable(0);
        ta.recycle();


        if(VersionUtils.isAtLeastLollipop()) {
            cardView.setElevation(elevation);
            cardView.setForeground(selectableItemBackground);

            CompatUtils.enableRippleHotspot(cardView);

        } else {

            // Below Lollipop, elevation goes through CardView's own setter. When no layout is
            // given, the card falls back to the app's card_view_selector drawable.
            cardView.setCardElevation(elevation);
            if(layout != null)
                layout.setForeground(selectableItemBackground);
            else
                cardView.setForeground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.card_view_selector, context.getTheme()));
        }


    }

    public static void applyCardBackground(Context context, CardView cardView, int color) {
        cardView.setCardBackgroundColor(ContextCompat.getColor(context, color));
    }
}
