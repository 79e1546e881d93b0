/*
 * Abstract FragmentStatePagerAdapter base that only forwards the FragmentManager; subclasses must
 * return the fragment for each page position.
 */
package com.jm.joinmamas.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public abstract class JmFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    public JmFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public abstract Fragment getItem(int position);
}
