package com.jm.joinmamas.startup;

import android.content.Intent;
import android.os.Bundle;

import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.analytics.JmEvent;
import com.jm.joinmamas.analytics.JmGoogleAnalytics;
import com.jm.joinmamas.intro.model.IntroManager;
import com.jm.joinmamas.mamas.model.MamasModel;
import com.jm.joinmamas.storage.storage.StorageService;
import com.jm.joinmamas.user.auth.AuthManager;
import com.jm.joinmamas.utils.SettingHelper;

import javax.inject.Inject;

import unnamed.FitsSystemWindowsActivity;

/**
 * Entry screen that routes by auth and setup state, then finishes itself.
 */
public class StartupActivity extends FitsSystemWindowsActivity {

    // The screens routed to are named until their areas ([auth], [profile], [home], [mamas]) are in the build.
    private static final String AUTH_ACTIVITY = "com.jm.joinmamas.auth.main.AuthActivity";
    private static final String PROFILE_ACTIVITY = "com.jm.joinmamas.user.profile.ui.view.ProfileActivity";
    private static final String HOME_ACTIVITY = "com.jm.joinmamas.home.ui.view.HomeActivity";
    private static final String MAMAS_ACTIVITY = "com.jm.joinmamas.mamas.ui.view.MamasActivity";

    @Inject
    IntroManager introManager;
    @Inject
    AuthManager authManager;
    @Inject
    StorageService storageService;
    @Inject
    MamasModel mamasModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields are pulled from the app component here, so they are set before onResume reads
        // them.
        introManager = JmApp.componentOf(this).getIntroManager();
        authManager = JmApp.componentOf(this).getAuthManager();
        storageService = JmApp.componentOf(this).getStorageService();
        mamasModel = JmApp.componentOf(this).getMamasModel();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Not authorized: open auth with request code 1000, which onActivityResult matches. This
        // screen stays open, so its onResume runs again on return.
        if (!authManager.isAuthorized()) {
            Intent intent = new Intent().setClassName(this, AUTH_ACTIVITY);
            startActivityForResult(intent, 1000);
        } else {
            // Order matters: profile setup wins over launch count. Onboarding goes to matching
            // page 1.
            if (SettingHelper.isProfileSetupRequired(getApplicationContext()))
                startScreen(PROFILE_ACTIVITY);
            else if (storageService.isRepeatLaunch())
                startScreen(HOME_ACTIVITY);
            else {
                mamasModel.setCurrentPage(1);
                new JmEvent().setCategory("matching").setAction(JmGoogleAnalytics.openSource).setLabel(JmGoogleAnalytics.MatchingOpenSource.ONBOARDING.getValue()).send();
                new JmEvent().setCategory("matching").setAction(JmGoogleAnalytics.openSource).setLabel(JmGoogleAnalytics.MatchingOpenSource.ONBOARDING.getValue()).send();
                startScreen(MAMAS_ACTIVITY);
            }
            // Finished after any forward route, so Back does not land here.
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1000) {
            // 0 is Activity.RESULT_CANCELED: the user left auth, so startup ends too.
            if (resultCode == 0)
                finish();
            else if (resultCode == 100) {
                // Intro is marked shown before opening matching. Any other result code leaves this
                // screen open for onResume to route again.
                introManager.markIntroShown();
                startScreen(MAMAS_ACTIVITY);
                finish();
            } else
                super.onActivityResult(requestCode, resultCode, data);
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    public void onStartupReady() {

    }

    private void startScreen(String className) {
        startActivity(new Intent().setClassName(this, className));
    }
}
