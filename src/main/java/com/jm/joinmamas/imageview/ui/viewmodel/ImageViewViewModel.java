/*
 * Holds the image screen's result: a loaded bitmap, or a status drawable shown when loading
 * failed. Both fields are transient, so a serialized copy carries neither.
 */
package com.jm.joinmamas.imageview.ui.viewmodel;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.Serializable;

import unnamed.Emptyable;

public class ImageViewViewModel implements Emptyable, Serializable {
    private transient Bitmap bitmap;
    private transient Drawable statusDrawable;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(final Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Drawable getStatusDrawable() {
        return statusDrawable;
    }

    public void setStatusDrawable(final Drawable statusDrawable) {
        this.statusDrawable = statusDrawable;
    }

    @Override
    public boolean isEmpty() {
        // Always non-empty, even when both the bitmap and the drawable are null.
        return false;
    }
}
