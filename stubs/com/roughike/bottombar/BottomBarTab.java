// Stand-in for roughike BottomBar 2.x (com.roughike.bottombar): one tab of a BottomBar, an icon
// over a title; the selected tab is drawn opaque, the others faded.
package com.roughike.bottombar;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomBarTab extends LinearLayout {

    private static final float INACTIVE_ALPHA = 0.6f;

    public enum Type {
        FIXED, SHIFTING, TABLET
    }

    private final AppCompatImageView iconView;
    private final TextView titleView;
    private final int indexInContainer;

    BottomBarTab(Context context, int id, String title, int iconResId, int indexInContainer) {
        super(context);
        this.indexInContainer = indexInContainer;
        setId(id);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = Math.round(6 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        iconView = new AppCompatImageView(context);
        if (iconResId != 0) {
            iconView.setImageResource(iconResId);
        }
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setSelectedState(false);
    }

    /**
     * Always FIXED in this stub, whereas a real tab reports the type its bar was set up with,
     * which can also be shifting or tablet.
     */
    public Type getType() {
        return Type.FIXED;
    }

    public AppCompatImageView getIconView() {
        return iconView;
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public int getIndexInTabContainer() {
        return indexInContainer;
    }

    void setSelectedState(boolean selected) {
        setSelected(selected);
        iconView.setAlpha(selected ? 1f : INACTIVE_ALPHA);
        titleView.setAlpha(selected ? 1f : INACTIVE_ALPHA);
    }
}
