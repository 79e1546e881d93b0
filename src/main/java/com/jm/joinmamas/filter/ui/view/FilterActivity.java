/*
 * Hosts the filter screen. On a fresh start it shows a single FilterFragment under that fragment's
 * LOG_TAG. It sets the toolbar title, and it passes each activity result on to every fragment that
 * the support fragment manager holds.
 */
package com.jm.joinmamas.filter.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.jm.joinmamas.R;

import unnamed.SingleFragmentActivity;

public class FilterActivity extends SingleFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation the fragment manager brings back the existing fragment, so showing a
        // new one here would add a second copy.
        if (savedInstanceState == null) {
            showFragment(FilterFragment.newInstance(), FilterFragment.LOG_TAG);
        }
    }

    @Override
    public void setupToolbar() {
        setToolbarTitle(getString(R.string.filter_toolbar_title));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // FilterFragment starts a location resolution against this activity, so the result arrives
        // here first and only reaches the fragment through this loop.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

}
