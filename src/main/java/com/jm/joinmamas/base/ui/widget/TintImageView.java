/*
 * Image view that tints every drawable it is given with a colour list from its XML attributes.
 * setImageDrawable passes each new drawable through ViewUtils.tintDrawable with that list. The
 * list stays null for views built without attributes.
 */
package com.jm.joinmamas.base.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.jm.joinmamas.R;

import unnamed.ViewUtils;

public class TintImageView extends AppCompatImageView {

    private ColorStateList tintList;

    public TintImageView(Context cxt) {
        this(cxt, null);
    }

    public TintImageView(Context cxt, AttributeSet attrs) {
        this(cxt, attrs, 0);
    }

    public TintImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TintImageView, defStyleAttr, 0);
            // tintList is still null while the super constructor runs, so tintImage here covers
            // any image set during it.
            tintList = array.getColorStateList(0);
            array.recycle();

            ViewUtils.tintImage(this, tintList);
        }
    }

    @Override
    public void setImageDrawable(Drawable d) {
        super.setImageDrawable(ViewUtils.tintDrawable(d, tintList));
    }
}
