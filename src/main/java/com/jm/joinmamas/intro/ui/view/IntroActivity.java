/*
 * Runs the five-page intro flow in a pager that can have swiping turned off. Four intro pages come
 * first and the auth page comes last. Page changes move the parallax background and the page
 * indicator and send an analytics screen event. Loading and failure callbacks from the auth page
 * hide or restore the skip button, swiping and the indicator. Activity results go on to every
 * fragment, and a tap outside a focused text field clears its focus and hides the keyboard.
 */
package com.jm.joinmamas.intro.ui.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.jm.joinmamas.R;
import com.jm.joinmamas.analytics.JmEvent;
import com.jm.joinmamas.auth.main.AuthFragment;
import com.jm.joinmamas.base.ui.ParallaxFrameLayout;
import com.jm.joinmamas.base.ui.widget.ManagedSwipeViewPager;
import com.jm.joinmamas.base.ui.widget.PagerIndicator;
import com.jm.joinmamas.intro.intro2.ui.view.Intro2Fragment;
import com.jm.joinmamas.intro.introchildren.ui.view.IntroChildrenFragment;
import com.jm.joinmamas.intro.introlocation.ui.view.IntroLocationFragment;

import unnamed.FitsSystemWindowsActivity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Implements AuthFragment.Listener so the auth page can report its loading and failure back here.
 */
public class IntroActivity extends FitsSystemWindowsActivity implements AuthFragment.Listener{


    ParallaxFrameLayout parallaxContainer;
    PagerIndicator pagerIndicator;
    Button skipButton;
    /**
     * Takes focus whenever a text field loses it through dispatchTouchEvent.
     */
    View focusThief;
    ManagedSwipeViewPager pager;

    @Override
    public int getLayoutId() {
        return R.layout.intro_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is forced for the whole flow.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        parallaxContainer = (ParallaxFrameLayout) findViewById(R.id.intro_parallax_container);
        // This 5, the one in setItemCount and IntroPagerAdapter.getCount all describe the same
        // pages, so a change to the page count has to update all three.
        parallaxContainer.setMaxPages(5);
        parallaxContainer.setBackgroundAsset(R.raw.pattern);

        pagerIndicator = (PagerIndicator) findViewById(R.id.intro_pager_indicator);
        pagerIndicator.setItemCount(5);
        // Small screens hide the indicator, and showChrome repeats the same check when it restores
        // it.
        pagerIndicator.setVisibility(getResources().getBoolean(R.bool.is_small_screen) ? View.GONE : View.VISIBLE);

        skipButton = (Button) findViewById(R.id.intro_btn_skip);
        focusThief = findViewById(R.id.intro_focus_thief);

        pager = (ManagedSwipeViewPager) findViewById(R.id.intro_pager);
        pager.setAdapter(new IntroPagerAdapter(getSupportFragmentManager()));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Selecting a page moves both the parallax page and the indicator, then logs the
                // screen.
                parallaxContainer.setCurrentItem(position);
                pagerIndicator.setActiveItem(position);

                trackPage(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPx) {
                // positionOffset runs from 0 up to but not including 1 while the user drags, so
                // the background follows the finger between two pages.
                parallaxContainer.setPositionOffset(position, positionOffset);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Skip goes straight to the sign-in page, the last one.
        skipButton.setOnClickListener(this::skipToSignIn);

        // ViewPager does not report its first page as selected, so page 0 is logged here by hand.
        // This happens only on a fresh start, so recreating the activity sends no extra event.
        if (savedInstanceState == null) {
            trackPage(0);
        }
    }

    @Override
    public void onBackPressed() {
        // Back always returns RESULT_CANCELED to the caller before the default back handling runs.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    /**
     * The sign-in page's VK and Facebook logins, the location page's settings resolution and the
     * children page's photo pickers are started from this activity, so their results arrive here
     * and go on to the pages.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment in the manager receives every result, so each page has to check the
        // request code itself.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void goToNextPage() {
        // There is no bounds check. From page 4 this asks for 5, which ViewPager clamps back to 4.
        pager.setCurrentItem(pager.getCurrentItem() + 1, true);
    }

    private void skipToSignIn(View view) {
        // getCount() - 1 is 4, the auth page, and the pager scrolls smoothly across the pages in
        // between.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, true);
    }

    public View getRootView() {
        return parallaxContainer;
    }

    @Override
    public void onLoadingStarted() {
        // While the auth page is loading, skip and the indicator stay hidden and swiping is off
        // until onLoadingFinished.
        hideChrome();
    }

    @Override
    public void onLoadingFinished() {
        showChrome();
    }

    public void onAuthSuccess() {

    }

    @Override
    public void onAuthFailed() {
        // A failed auth leaves the chrome hidden and logs the email request screen.
        hideChrome();
          new JmEvent().setScreen("Email Request").send();
    }

    private void trackPage(int position) {
        String page;
        // Only positions 4 and 1 have names of their own, and every other position is logged as
        // Intro_1. For example, selecting the location page at position 2 sends Intro_1.
        if (position == 4) {
            page = "Login";
        } else if (position == 1) {
            page = "Intro_2";
        } else {
            page = "Intro_1";
        }
        new JmEvent().setScreen(page).send();
    }


    private void hideChrome() {
        skipButton.setVisibility(View.GONE);
        pager.setSwipeEnabled(false);
        pagerIndicator.setVisibility(View.GONE);
    }

    private void showChrome() {
        skipButton.setVisibility(View.VISIBLE);
        pager.setSwipeEnabled(true);
        // Uses the same small-screen rule as onCreate, so the indicator does not come back on
        // screens where it was hidden from the start.
        pagerIndicator.setVisibility(getResources().getBoolean(R.bool.is_small_screen) ? View.GONE : View.VISIBLE);
    }

    // Touching outside the focused input moves focus away and hides the keyboard.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the down event is checked, so each tap runs the focus check once.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                ((View) v.getParent()).getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    v.clearFocus();
                    // Focus is moved to focusThief so it lands on a known view once the field
                    // gives it up.
                    focusThief.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        // The event is always passed on, so the tap still reaches the view under it.
        return super.dispatchTouchEvent( ev );
    }

    /**
     * Builds pages by position. FragmentPagerAdapter first looks for a fragment it already added
     * to the manager, so getItem runs only for a page that has none yet.
     */
    static class IntroPagerAdapter extends FragmentPagerAdapter {
        IntroPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return Intro1Fragment.newInstance();
                case 1:
                    return Intro2Fragment.newInstance();
                case 2:
                    return IntroLocationFragment.newInstance();
                case 3:
                    return IntroChildrenFragment.newInstance();
                case 4:
                    return AuthFragment.newInstance(100);
                default:
                    // The pager never asks for a position outside 0 to 4 while getCount returns 5.
                    throw new IllegalStateException();
            }
        }

        @Override
        public int getCount() {
            return 5;
        }
    }


}
