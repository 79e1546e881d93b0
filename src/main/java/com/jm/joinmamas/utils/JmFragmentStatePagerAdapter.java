package com.jm.joinmamas.utils;

import unnamed.Fragment;
import unnamed.FragmentStatePagerAdapter;

/**
 * Subclasses must supply the fragment for each position.
 */
public abstract class JmFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    public abstract Fragment getItem(int position);
}
