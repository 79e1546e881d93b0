package com.jm.joinmamas.base.ui.slidingtablayout;

import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pager adapter whose pages also have an icon, which SlidingTabLayout shows beside the page title.
 */
public abstract class IconPagerAdapter extends FragmentPagerAdapter {

    public IconPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public abstract Drawable getIcon(int position);
}
