/*
 * Circular count badge drawn over a bottom bar tab. attach styles the badge, gives it a round
 * background through applyColor, and moves the tab into a new FrameLayout together with the badge,
 * at the tab's old index. After the first layout pass, positionOnTab puts the badge at the right
 * edge of the tab icon, and unwrapTab undoes the wrapping. select and deselect fade and scale the
 * badge in or out. saveState and restoreState carry the count through a Bundle keyed by tab
 * position.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatImageView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jm.joinmamas.R;
import com.roughike.bottombar.BottomBarTab;

public class BottomBarBadge extends TextView {

    private int count;
    private boolean selected = false;

    public BottomBarBadge(Context context) {
        super(context);
    }

    /**
     * Stores the number and shows it as decimal text, e.g. 12 becomes "12"; a negative number
     * shows with a minus sign.
     */
    public void setCount(int count) {
        this.count = count;
        setText(String.valueOf(count));
    }

    /**
     * Animates opacity and scale back to 1 over 150 ms, undoing deselect.
     */
    public void select() {
        selected = true;
        ViewCompat
                .animate(this)
                .setDuration(150L)
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .start();
    }

    /**
     * Shrinks to zero size and full transparency over 150 ms; the view stays in the layout and
     * keeps its count.
     */
    public void deselect() {
        selected = false;
        ViewCompat
                .animate(this)
                .setDuration(150L)
                .alpha(0f)
                .scaleX(0f)
                .scaleY(0f)
                .start();
    }

    /**
     * The tab must already have a parent, because wrapTab casts that parent and edits it.
     */
    public void attach(BottomBarTab tab, int color) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        setGravity(Gravity.CENTER);
        ViewUtils2.setTextAppearanceCompat(this, R.style.BB_BottomBarBadge_Text);
        applyColor(color);
        wrapTab(tab);
    }

    public void applyColor(int color) {
        // One dp in pixels serves as padding, and the circle's intrinsic size is three times that,
        // e.g. 2 px and 6 px at 320 dpi; positionOnTab later makes the view square.
        int padding = ViewUtils2.dpToPx(getContext(), 1);
        ShapeDrawable background = CircleDrawables.createCircle(padding * 3, color);

        setPadding(padding, padding, padding, padding);
        setBackgroundCompat(background);
    }

    private void wrapTab(final BottomBarTab tab) {
        // The tab is detached first because a view can have only one parent.
        ViewGroup tabContainer = (ViewGroup) tab.getParent();
        tabContainer.removeView(tab);

        final FrameLayout badgeContainer = new FrameLayout(getContext());
        badgeContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        badgeContainer.addView(tab);
        // Added after the tab, so the badge is drawn on top of it.
        badgeContainer.addView(this);

        // Reinserting at the tab's own index keeps the tab order in the container.
        tabContainer.addView(badgeContainer, tab.getIndexInTabContainer());

        ViewTreeObserver observer = badgeContainer.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself, so the badge is positioned once, after the first
                // layout has given the icon and the badge real sizes; before that their widths are
                // 0.
                badgeContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                positionOnTab(tab);
            }
        });
    }

    public void unwrapTab(BottomBarTab tab) {
        FrameLayout badgeContainer = (FrameLayout) getParent();
        ViewGroup tabContainer = (ViewGroup) badgeContainer.getParent();

        // Only the tab is taken out; the badge stays inside the detached FrameLayout.
        badgeContainer.removeView(tab);
        tabContainer.removeView(badgeContainer);
        tabContainer.addView(tab, tab.getIndexInTabContainer());
    }

    public void positionOnTab(BottomBarTab tab) {
        AppCompatImageView icon = tab.getIconView();
        ViewGroup.LayoutParams params = getLayoutParams();

        // Using the larger side makes width and height equal, so the oval background draws as a
        // circle, e.g. 30×22 becomes 30×30.
        int size = Math.max(getWidth(), getHeight());
        float iconWidth = icon.getWidth();

        if (tab.getType() == BottomBarTab.Type.TABLET) {
            // On tablet tabs the offset is shortened, e.g. a 40 px icon gives 32 px.
            iconWidth = (float) (iconWidth / 1.25);
        }

        setX(icon.getX() + iconWidth);
        setTranslationY(10f);

        // Layout params are replaced only when they differ, which avoids a needless layout
        // request.
        if (params.width != size || params.height != size) {
            params.width = size;
            params.height = size;
            setLayoutParams(params);
        }
    }

    @SuppressWarnings("deprecation")
    private void setBackgroundCompat(Drawable background) {
        // setBackground exists from API 16; older versions use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(background);
        } else {
            setBackgroundDrawable(background);
        }
    }

    public Bundle saveState(int tabPosition) {
        Bundle outState = new Bundle();
        // The key carries the tab position, e.g. STATE_BADGE_COUNT_FOR_TAB_2, so the counts of
        // several tabs can share one Bundle.
        outState.putInt("STATE_BADGE_COUNT_FOR_TAB_" + tabPosition, count);

        return outState;
    }

    public void restoreState(Bundle savedState, int tabPosition) {
        // Falls back to the current count when the key is missing.
        setCount(savedState.getInt("STATE_BADGE_COUNT_FOR_TAB_" + tabPosition, count));
    }
}
