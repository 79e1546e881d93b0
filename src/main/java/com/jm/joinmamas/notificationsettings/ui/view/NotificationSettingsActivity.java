/*
 * Hosts the notification settings fragment and builds it on first creation from two intent extras,
 * an upload flag and a DisplayItems choice. Activity results go to every attached fragment. The
 * back press is handed to the fragment in R.id.container instead of the default finish.
 */
package com.jm.joinmamas.notificationsettings.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jm.joinmamas.R;

import java.util.List;

import android.support.v4.app.Fragment;
import unnamed.SingleFragmentActivity;

public class NotificationSettingsActivity extends SingleFragmentActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment is built only when there is no saved state, so a recreated activity does not
        // add a second one. A missing UPLOAD_RESULTS extra reads as false, and a missing
        // DISPLAY_ITEMS extra reads as null.
        if (savedInstanceState == null) {
            showFragment(NotificationSettingsFragment.newInstance(getIntent().getBooleanExtra("UPLOAD_RESULTS", false), (DisplayItems) getIntent().getSerializableExtra("DISPLAY_ITEMS")), NotificationSettingsFragment.TAG);
        }
    }

    public void hideProgress() {
        // The progress view is the fragment's (LceFragment's R.id.progress); this layout has none.
        View progressView = findViewById(R.id.progress);
        if (progressView != null) progressView.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forward the result to every attached fragment
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the fragment's presenter decides whether the
        // screen closes. The cast expects R.id.container to hold a NotificationSettingsFragment.
        NotificationSettingsFragment fragment = (NotificationSettingsFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        fragment.onBackPressed();
    }

    /**
     * Choice of GDPR items to show, carried as a Serializable through the intent extra and then
     * the fragment arguments.
     */
    public enum DisplayItems {

        COMPULSORY_ONLY, OPTIONAL_ONLY, ALL
    }
}
