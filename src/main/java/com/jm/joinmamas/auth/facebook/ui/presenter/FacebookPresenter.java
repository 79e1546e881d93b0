/*
 * Declares the presenter for Facebook login: besides the MVP lifecycle, it starts login and takes
 * activity results.
 */
package com.jm.joinmamas.auth.facebook.ui.presenter;

import android.content.Intent;

import com.jm.joinmamas.auth.facebook.model.ActivityProvider;
import com.jm.joinmamas.auth.facebook.ui.view.FacebookView;

import unnamed.MvpPresenter;

public interface FacebookPresenter extends MvpPresenter<FacebookView> {

    void login(ActivityProvider activityProvider);
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
