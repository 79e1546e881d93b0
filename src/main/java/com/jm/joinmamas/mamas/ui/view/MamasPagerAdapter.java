/*
 * Gives the pager a fixed list of tabs, each pairing a fragment with a title and an icon, and
 * answers every count, title, icon and fragment lookup by indexing into that list. The tabs and
 * their fragments are built once, in the constructor, from app resources, so getItem returns the
 * same fragment instance for a position every time instead of a new one.
 */
package com.jm.joinmamas.mamas.ui.view;

import android.graphics.drawable.Drawable;

import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.R;
import com.jm.joinmamas.base.ui.slidingtablayout.IconPagerAdapter;
import com.jm.joinmamas.map.ui.view.MamasMapFragment;
import com.jm.joinmamas.matching.ui.view.MatchingFragment;

import java.util.ArrayList;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.Fragment;

public class MamasPagerAdapter extends IconPagerAdapter {

  /**
   * Protected and returned by getTabs, so code outside can read or change the list that getCount
   * and the lookups use.
   */
  protected ArrayList<TopTab> tabs;

  public MamasPagerAdapter(FragmentManager fm) {
    super(fm);
    initTabs();
  }

  @Override
  public Drawable getIcon(int tabPosition) {
    // Any position outside 0 to getCount minus one throws from the list lookup.
    return tabs.get(tabPosition).getIcon();
  }

  @Override
  public int getCount() {
    return tabs.size();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return tabs.get(position).getTitle();
  }

  public ArrayList<TopTab> getTabs() {
    return tabs;
  }

  /**
   * The list tab at LIST_PAGE_NUMBER (0) and the map tab at MAP_PAGE_NUMBER (1).
   */
  private void initTabs() {
    tabs = new ArrayList<>();
    tabs.add(new TopTab(MatchingFragment.newInstance(),
        JmApp.getInstance().getResources().getString(R.string.list),
        JmApp.getInstance().getResources().getDrawable(R.drawable.ic_list_24)));
    tabs.add(new TopTab(new MamasMapFragment(),
        JmApp.getInstance().getResources().getString(R.string.map),
        JmApp.getInstance().getResources().getDrawable(R.drawable.pin_mamas_small)));
  }

  @Override
  public Fragment getItem(int position) {
    return tabs.get(position).getFragment();
  }

  public class TopTab {
    private final Fragment fragment;
    private final String title;
    private final Drawable icon;

    public TopTab(Fragment fragment, String title, Drawable icon) {
      this.fragment = fragment;
      this.title = title;
      this.icon = icon;
    }

    public String getTitle() {
      return title;
    }

    public Fragment getFragment() {
      return fragment;
    }

    public Drawable getIcon() {
      return icon;
    }
  }
}
