/*
 * Hosts the mamas screen as a two-tab pager with list and map pages, a bottom bar, and a toolbar
 * title that shows the total result count. onCreate binds views, injects dependencies from the
 * component built in buildComponent, attaches the bottom bar and builds the pager. onResume
 * installs the tab listener that reports each page selection to the presenter. As the MamasView,
 * it moves the pager when told a page and rewrites the title when counts change.
 */
package com.jm.joinmamas.mamas.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.R;
import com.jm.joinmamas.base.ui.slidingtablayout.SlidingTabLayout;
import com.jm.joinmamas.bottombar.BottomBarDelegate;
import com.jm.joinmamas.bottombar.BottomBarElement;
import com.jm.joinmamas.mamas.di.DaggerMamasComponent;
import com.jm.joinmamas.mamas.di.MamasComponent;
import com.jm.joinmamas.mamas.model.MamasModel;
import com.jm.joinmamas.mamas.model.MamasToolbarModel;
import com.jm.joinmamas.map.ui.view.MamasMapFragment;
import com.jm.joinmamas.matching.repository.location.di.LocationPermissionStateModel;

import javax.inject.Inject;

import unnamed.HasPresenter;
import unnamed.MvpActivity;

public class MamasActivity extends MvpActivity implements BottomBarElement, MamasView {

  @Inject
  BottomBarDelegate bottomBarDelegate;

  @Inject
  LocationPermissionStateModel locationPermissionStateModel;

  @Inject
  MamasModel mamasModel;

  @BindView(R.id.tabs)
  protected SlidingTabLayout tabs;

  @BindView(R.id.pager)
  protected ViewPager pager;
  private MamasPagerAdapter pagerAdapter;

  private Unbinder unbinder;

  TextView titleView;

  public static void start(Context context) {
    Intent starter = new Intent(context, MamasActivity.class);
    context.startActivity(starter);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Binding must come before setupPager and the visibility check, because both dereference tabs
    // and pager.
    unbinder = ButterKnife.bind(this);

    ((MamasComponent) getComponent()).injectActivity(this);

    // Injection has to run first, since bottomBarDelegate is null until injectActivity fills it.
    bottomBarDelegate.attach(this, this);
    bottomBarDelegate.onCreate(savedInstanceState);

    setupPager();

    // The tabs show when there is more than the list page. The page can also change through setCurrentPage.
    tabs.setVisibility(pagerAdapter.getCount() > 1 ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Only onPageSelected does anything; the scroll callbacks are left empty.
    tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        ((MamasComponent) getComponent()).getPresenter().selectPage(position);

        // With the adapter's tab order, this is true for position 1, the map tab.
        if (pagerAdapter.getItem(position) instanceof MamasMapFragment) {
          locationPermissionStateModel.isWasPermissionRequested();
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  private int getTabColor(int position) {
    // Every tab gets the same accent colour, whatever its position.
    return getResources().getColor(R.color.colorAccent);
  }

  private void setupPager() {
    tabs.setCustomTabColorizer(this::getTabColor);
    tabs.setCustomTabView(R.layout.tab_view, R.id.title, R.id.image);
    pagerAdapter = new MamasPagerAdapter(getSupportFragmentManager());
    // Clearing the pager's listeners before the adapter and tabs are attached leaves only
    // listeners added from here on.
    pager.clearOnPageChangeListeners();
    pager.setAdapter(pagerAdapter);
    tabs.setViewPager(pager);
  }

  @Override
  public void setCurrentPage(int currentPage) {
    // Page numbers match adapter positions: 0 is the list and 1 is the map.
    pager.setCurrentItem(currentPage);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The null checks let onDestroy finish even if these fields were never set.
    if (unbinder != null) {
      unbinder.unbind();
    }
    if (bottomBarDelegate != null) {
      bottomBarDelegate.detach();
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    bottomBarDelegate.onSaveInstanceState(outState);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Passes each activity result on to every fragment the manager currently holds.
    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
      fragment.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public HasPresenter createComponent() {
    // Builds a fresh MamasComponent wired to the app-level component.
    return buildComponent();
  }

  @Override
  public int getLayoutId() {
    return R.layout.mamas_activity;
  }

  @Override
  public int getBottomBarPosition() {
    return 2;
  }

  @Override
  public String getBottomBarTitle() {
    return getString(R.string.bottom_bar_item_2);
  }

  protected MamasComponent buildComponent() {
    return DaggerMamasComponent.builder()
        .appComponent(JmApp.componentOf(this))
        .build();
  }

  @Override
  public void setupToolbar() {
    View view = getLayoutInflater().inflate(R.layout.toolbar_with_subtitle, getToolbar(), false);
    // Keeps the title view so updateResultCount can later replace the fixed title with the count
    // text.
    titleView = (TextView) view.findViewById(R.id.text_view_title_toolbar);
    ((TextView) view.findViewById(R.id.text_view_title_toolbar)).setText(R.string.mamas_text_toolbar);
    setToolbarCustomView(view);
  }

  @Override
  public void updateResultCount(MamasToolbarModel mamasToolbarModel) {
    // titleView is set only in setupToolbar, so setupToolbar must run before the first count
    // update. Only the total count reaches the title; for a total of 12, the string resource is
    // formatted with 12.
    titleView.setText(
        getString(R.string.matching_text_toolbar_results, mamasToolbarModel.getTotalCount()));

  }
}
