/*
 * FrameLayout that draws a slice of a wide background image behind its children and slides the
 * slice as pages scroll, giving a parallax effect. setBackgroundAsset and setMaxPages store the
 * resource and page count. loadBackground decodes a downsampled bitmap once size, resource and
 * page count are known, and remembers what it loaded. setPositionOffset stores the page and
 * fraction and redraws; onDraw maps the matching part of the bitmap onto the visible area. The
 * bitmap is recycled on detach and reloaded on attach.
 */
package com.jm.joinmamas.base.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.os.Debug;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.io.IOException;
import java.io.InputStream;

public class ParallaxFrameLayout extends FrameLayout {
    private int backgroundResId = -1;

    /**
     * Resource, size and page count the current bitmap was decoded for; loadBackground returns
     * early while all four still match.
     */
    private int loadedResId = -1;
    private int loadedWidth = -1;
    private int loadedHeight = -1;
    private int loadedPageCount = -1;

    /**
     * imageScale is decoded-image pixels per view pixel in height; pageStep is how far the source
     * window moves, in image pixels, per page.
     */
    private float imageScale;
    private float pageStep;

    private int imageHeight, imageWidth;
    private boolean drawDisabled;
    private int pageCount = 0;
    private Bitmap backgroundBitmap;
    private Rect srcRect = new Rect();
    private Rect dstRect = new Rect();

    private boolean pagingEnabled = true;
    private boolean parallaxEnabled = true;
    private boolean debugLogging = true;

    public ParallaxFrameLayout(Context context) {
        super(context);
        drawDisabled = false;
    }

    public ParallaxFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawDisabled = false;
    }

    @SuppressLint("NewApi")
    private int bitmapByteSize(Bitmap bt) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bt.getRowBytes() * bt.getHeight();
        } else {
            return bt.getByteCount();
        }
    }

    /**
     * Does nothing until a resource is set, pages are known and the view has a size, and skips
     * work when the cached bitmap matches.
     */
    private void loadBackground() {
        if (backgroundResId == -1) {
            return;
        }

        if (pageCount == 0) {
            return;
        }

        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }

        if (loadedHeight == getHeight() && loadedWidth == getWidth() && loadedResId == backgroundResId && loadedPageCount == pageCount) {
            return;
        }

        try {

            InputStream is = getContext().getResources().openRawResource(backgroundResId);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            BitmapFactory.decodeStream(is, null, options);

            imageHeight = options.outHeight;
            imageWidth = options.outWidth;
            if (debugLogging) {
                Log.v("ViewPagerParallax", "imageHeight=" + imageHeight + ", imageWidth=" + imageWidth);
            }
            imageScale = (float) imageHeight / (float) getHeight();

            options.inJustDecodeBounds = false;
            // Sample size comes from the height ratio: a 2400-pixel image in an 800-pixel view
            // gives scale 3.0 and sample 3, so 800 tall. Ratios below 1.5 round to 1 and keep full
            // size.
            options.inSampleSize = Math.round(imageScale);
            if (options.inSampleSize > 1) {
                imageHeight = imageHeight / options.inSampleSize;
                imageWidth = imageWidth / options.inSampleSize;
            }
            if (debugLogging) {
                Log.v("ViewPagerParallax","imageHeight=" + imageHeight + ", imageWidth="+ imageWidth);
            }

            // Free memory and the 4-bytes-per-pixel estimate, both in KB, are only logged and do
            // not change what is decoded.
            int freeMemory = (int) ((Runtime.getRuntime().maxMemory() - ((double) Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) - Debug.getNativeHeapAllocatedSize()) / 1024.0);
            int calculatedSize = 4 * imageHeight * imageWidth / 1024;

            if (debugLogging) {
                Log.v("ViewPagerParallax","freeMemory = " + freeMemory);
            }

            if (debugLogging) {
                Log.v("ViewPagerParallax","calculated bitmap size = " + calculatedSize);
            }

            // Recomputed from the downsampled height so the scale maps view pixels to decoded
            // pixels; the example above becomes 1.0.
            imageScale = (float) imageHeight / (float) getHeight();

            // The image's extra width is spread over the gaps between pages: 2000 wide at scale
            // 1.0 in a 1000-wide view with 5 pages gives (2000 - 1000) / 4 = 250. An image no
            // wider than the view gives 0 and stays still.
            pageStep = imageScale * (Math.max(imageWidth / imageScale - getWidth(), 0)) / (pageCount - 1);

            // Rewinds so the same stream can be decoded again for pixels; this relies on the raw
            // resource stream supporting reset.
            is.reset();

            backgroundBitmap = BitmapFactory.decodeStream(is, null, options);

            if (debugLogging) {
                Log.i("ViewPagerParallax","real bitmap size = " + bitmapByteSize(backgroundBitmap) / 1024);
            }

            if (debugLogging) {
                Log.v("ViewPagerParallax","savedBitmap.getHeight()=" + backgroundBitmap.getHeight() + ", savedBitmap.getWidth()=" + backgroundBitmap.getWidth());
            }
            is.close();
        } catch (IOException e) {
            if (debugLogging) {
                Log.e("ViewPagerParallax","Cannot decode: " + e.getMessage());
            }
            backgroundResId = -1;
            return;
        }

        // Recorded only after a successful decode; on IOException the resource id is cleared
        // instead, so later calls stop trying until a new one is set.
        loadedHeight = getHeight();
        loadedWidth = getWidth();
        loadedResId = backgroundResId;
        loadedPageCount = pageCount;
    }

    int currentItem = -1;
    float positionOffset = 0;

    public void setPositionOffset(int position, float offSet) {
        this.currentItem = position;
        this.positionOffset = offSet;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (drawDisabled) {
            return;
        }

        if (!parallaxEnabled) {
            return;
        }

        // The source window starts at pageStep times the fractional page and spans the view width
        // in image pixels: pageStep 250, page 1, offset 0.5 gives left 375. The destination tracks
        // getScrollX so the slice stays in place when content scrolls.
        srcRect.set((int)( pageStep * (currentItem + positionOffset)), 0, (int)(pageStep * (currentItem + positionOffset) + getWidth() * imageScale), imageHeight );

        dstRect.set(getScrollX(), 0, getScrollX() + canvas.getWidth(), canvas.getHeight());

        canvas.drawBitmap(backgroundBitmap, srcRect, dstRect, null);
    }

    public void setMaxPages(int max) {
        pageCount = max;
        loadBackground();
    }

    public void setBackgroundAsset(int resId) {
        backgroundResId = resId;
        // ViewGroups skip onDraw by default; clearing that flag is what lets the image be painted.
        setWillNotDraw(false);
        loadBackground();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (drawDisabled) {
            return;
        }
        if (!parallaxEnabled) {
            return;
        }
        // A non-zero size is first known at layout, so the deferred load happens here, unless
        // drawing or parallax is off.
        loadBackground();
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false declines the touch sequence, so the frame handles no touches while
        // paging is disabled.
        if (!pagingEnabled) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    public boolean isPagingEnabled() {
        return pagingEnabled;
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    public boolean isParallaxEnabled() {
        return parallaxEnabled;
    }

    public void setParallaxEnabled(boolean parallaxEnabled) {
        this.parallaxEnabled = parallaxEnabled;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (backgroundBitmap != null) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
        // Clearing loadedResId makes the next loadBackground decode again after reattaching.
        loadedResId = -1;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        loadBackground();
    }
}
