package com.jm.joinmamas.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import rx.functions.Action1;

public class ViewHelper {

    /**
     * Runs action on each click of view, with a null argument like RxView.clicks. Replaces any
     * earlier click listener.
     */
    public static void onClick(View view, Action1<Void> action) {
        view.setOnClickListener(v -> action.call(null));
    }

    public static void setOnClick(View view, Action1<Void> action) {
        onClick(view, action);
    }

    public static void setClickAction(View view, Action1<Void> action) {
        onClick(view, action);
    }

    /**
     * A focusable popup holding the inflated layout, sized to its content. A touch outside it
     * dismisses it.
     */
    public static PopupWindow createPopupWindow(Context context, ViewGroup root, int layoutRes) {
        View content = LayoutInflater.from(context).inflate(layoutRes, root, false);
        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        return popup;
    }

    /**
     * As above, but as wide as anchor once anchor has been laid out.
     */
    public static PopupWindow createPopupWindow(Context context, ViewGroup root, View anchor,
                                                int layoutRes) {
        PopupWindow popup = createPopupWindow(context, root, layoutRes);
        if (anchor.getWidth() > 0) {
            popup.setWidth(anchor.getWidth());
        }
        return popup;
    }

    /**
     * A tinted copy of drawable, with the same bounds, using the colour state list colorRes. The
     * original is left untouched. Null gives null.
     */
    public static Drawable tintDrawable(Context context, Drawable drawable, int colorRes) {
        if (drawable == null) {
            return null;
        }
        Drawable tinted = DrawableCompat.wrap(drawable.getConstantState() != null
                ? drawable.getConstantState().newDrawable().mutate()
                : drawable.mutate());
        DrawableCompat.setTintList(tinted, ContextCompat.getColorStateList(context, colorRes));
        tinted.setBounds(drawable.getBounds());
        return tinted;
    }
}
