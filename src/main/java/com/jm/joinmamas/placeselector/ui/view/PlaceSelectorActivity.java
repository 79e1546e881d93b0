/*
 * Hosts the place selector fragment and turns its outcome into an activity result. A chosen LatLng
 * is returned under the "PLACE" extra with RESULT_OK, while cancel, home and back finish with
 * RESULT_CANCELED. On first creation a "PLACE" String extra becomes the fragment's default home
 * address. After recreation the activity finds the existing fragment by tag and registers itself
 * as callback again. Activity results reach every fragment, and an exception from
 * startActivityForResult finishes the activity.
 */
package com.jm.joinmamas.placeselector.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.maps.model.LatLng;
import com.jm.joinmamas.R;

import unnamed.SingleFragmentActivity;
import rx.functions.Action0;

public class PlaceSelectorActivity extends SingleFragmentActivity implements MenuItemHolder, PlaceSelectorFragment.Callback {

    private MenuItem acceptMenuItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null state means a fresh start. Otherwise the fragment manager has restored the
        // fragment, but not its callback.
        if (savedInstanceState == null) {
            PlaceSelectorFragment fragment = PlaceSelectorFragment.newInstance();
            if (getIntent() != null) {
                String defaultAddress = getIntent().getStringExtra("PLACE");
                if (defaultAddress != null) {
                    fragment.setDefaultHomeAddress(defaultAddress);
                }
            }
            showFragment(fragment, PlaceSelectorFragment.TAG);
            // Set after showFragment. The fragment must not call back before this, or its callback
            // would be missing.
            fragment.setCallback(this);
        } else {
            PlaceSelectorFragment placeSelectorFragment = (PlaceSelectorFragment) getSupportFragmentManager().findFragmentByTag(PlaceSelectorFragment.TAG);
            placeSelectorFragment.setCallback(this);
        }
    }

    @Override
    public void onFragmentDismissed() {
        hideActionBar();
    }

    @Override
    public void onPlaceSelected(LatLng place) {
        Intent data = new Intent();
        // The input "PLACE" extra is a String address, while the result under the same key is a
        // LatLng.
        data.putExtra("PLACE", place);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onCancel() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.place_selector, menu);
        acceptMenuItem = menu.findItem(R.id.accept);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onCancel();
        } else if (item.getItemId() == R.id.accept) {
            // Accept confirms the place under the marker, as the fragment's own button does.
            PlaceSelectorFragment fragment = (PlaceSelectorFragment) getSupportFragmentManager().findFragmentByTag(PlaceSelectorFragment.TAG);
            fragment.onSaveHomeLocation();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back always cancels with an empty result instead of the default back handling.
        onCancel();
    }

    @Override
    public void startActivityForResult(Intent intent, int i) {
        // Any Exception from starting the activity is logged and then closes this activity; i is
        // the request code.
        runWithWorkaround(
                () -> superStartActivityForResult(intent, i),
                this::finish,
                intent,
                i
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment in the manager gets the result with its raw request code.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void superStartActivityForResult(Intent intent, int i) {
        // Calls the inherited method directly, skipping the override above that would route back
        // through runWithWorkaround.
        PlaceSelectorActivity.super.startActivityForResult(intent, i);
    }

    /**
     * Runs action and calls error only if action throws an Exception.
     */
    public void runWithWorkaround(Action0 action, Action0 error, Intent intent, int i) {
        try {
            action.call();
        } catch (Exception e) {
            Log.d("PlaceSelectorActivity", "Workaround for google play services fail when tap on their dialog", e);
            error.call();
        }
    }

    private void hideActionBar() {
        // The action bar is null when the theme provides none.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

}
