/*
 * Hosts AuthFragment in a portrait-only screen with its action bar hidden. The start and
 * createIntent overloads put the force-auth flag into the intent, with false as the default.
 * onCreate reads that flag, and on a first launch it passes the flag on to a new AuthFragment.
 * When force-auth is set, the Back button does nothing, so the screen closes only when the
 * fragment finishes the activity.
 */
package com.jm.joinmamas.auth.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.jm.joinmamas.R;
import com.jm.joinmamas.utils.VersionUtils;

import unnamed.SingleFragmentActivity;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

public class AuthActivity extends SingleFragmentActivity {

    private boolean forceAuth = false;

    public static void start(Context context) {
        start(context, false);
    }

    /**
     * Example: start(ctx) is the same as start(ctx, false), so Back still closes the screen.
     */
    public static void start(Context context, boolean forceAuth) {
        context.startActivity(createIntent(context, forceAuth));
    }

    public static Intent createIntent(Context context) {
        return createIntent(context, false);
    }

    public static Intent createIntent(Context context, boolean forceAuth) {
        Intent intent = new Intent(context, AuthActivity.class);
        intent.putExtra(AuthFragment.KEY_FORCE_AUTH, forceAuth);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Kept in a field because onBackPressed runs long after onCreate and needs the flag.
        forceAuth = getIntent().getBooleanExtra(AuthFragment.KEY_FORCE_AUTH, false);
        // When the activity is recreated, the fragment manager restores the existing AuthFragment,
        // so adding another one here would leave two of them.
        if (savedInstanceState == null) {
            showFragment(
                    AuthFragment.newInstance(
                            RESULT_OK,
                            getIntent().getBooleanExtra(AuthFragment.KEY_FORCE_AUTH, false)
                    ),
                    AuthFragment.class.getSimpleName()
            );
        }
    }

    @Override
    public void setupWindow() {
        super.setupWindow();
        // The status bar colour can only be set on Lollipop and above, and it needs the
        // draws-system-bar-backgrounds flag to show.
        if (VersionUtils.isLollipopOrAbove()) {
            Window window = getWindow();
            // let the window draw the system bar backgrounds
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
    }

    @Override
    public void setupActionBar() {
        // getSupportActionBar() is null when the theme has no action bar, so it is checked before
        // hiding.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    /**
     * The VK and Facebook logins are started from this activity, so their results arrive here and
     * go on to AuthFragment, which hands them to its VK and Facebook children.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // In forced mode, super is never called, so Back does not finish the activity.
        if (forceAuth) {
            return;
        }
        super.onBackPressed();
    }
}
