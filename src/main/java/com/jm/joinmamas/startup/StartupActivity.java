/*
 * Routes the app launch. On each resume it sends an unauthorized user to AuthActivity for a
 * result; otherwise it opens profile setup, HomeActivity or MamasActivity, then closes itself. Its
 * dependencies come from the app component in onCreate. The auth result either closes it (cancel)
 * or marks the intro shown and opens MamasActivity (code 100).
 */
package com.jm.joinmamas.startup;

import android.content.Intent;
import android.os.Bundle;

import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.analytics.JmEvent;
import com.jm.joinmamas.analytics.JmGoogleAnalytics;
import com.jm.joinmamas.auth.main.AuthActivity;
import com.jm.joinmamas.home.ui.view.HomeActivity;
import com.jm.joinmamas.intro.model.IntroManager;
import com.jm.joinmamas.mamas.model.MamasModel;
import com.jm.joinmamas.mamas.ui.view.MamasActivity;
import com.jm.joinmamas.storage.storage.StorageService;
import com.jm.joinmamas.user.auth.AuthManager;
import com.jm.joinmamas.user.profile.ui.view.ProfileActivity;
import com.jm.joinmamas.utils.SettingHelper;

import javax.inject.Inject;

import unnamed.FitsSystemWindowsActivity;

public class StartupActivity extends FitsSystemWindowsActivity {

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
        // Fields are filled from the app component here, and must be set before onResume reads
        // authManager and storageService.
        introManager = JmApp.componentOf(this).getIntroManager();
        authManager = JmApp.componentOf(this).getAuthManager();
        storageService = JmApp.componentOf(this).getStorageService();
        mamasModel = JmApp.componentOf(this).getMamasModel();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Request code 1000 ties the auth result back to onActivityResult, and this branch does
        // not call finish, so the activity stays open while auth runs.
        if (!authManager.isAuthorized()) {
            Intent intent = new Intent(this, AuthActivity.class);
            startActivityForResult(intent, 1000);
        } else {
            if (SettingHelper.isProfileSetupRequired(getApplicationContext()))
                ProfileActivity.start(this);
            else if (storageService.isRepeatLaunch())
                HomeActivity.start(this);
            else {
                // When no profile setup is needed and this is not a repeat launch, MamasActivity
                // opens on MAP_PAGE_NUMBER, and an analytics event records the onboarding open
                // source.
                mamasModel.setCurrentPage(MamasModel.MAP_PAGE_NUMBER);
                new JmEvent().setCategory("matching").setAction(JmGoogleAnalytics.openSource).setLabel(JmGoogleAnalytics.MatchingOpenSource.ONBOARDING.getValue()).send();
                MamasActivity.start(this);
            }
            // Finishing after choosing a destination keeps this activity out of the back stack.
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1000) {
            if (resultCode == RESULT_CANCELED)
                finish();
            else if (resultCode == 100) {
                introManager.markIntroShown();
                MamasActivity.start(this);
                finish();
            } else
                super.onActivityResult(requestCode, resultCode, data);
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    public void onStartupReady() {

    }
}
