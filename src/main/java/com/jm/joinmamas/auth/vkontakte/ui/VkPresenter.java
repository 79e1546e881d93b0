/*
 * Actions the VK view can request: starting login, and handing back activity results. The boolean
 * result tells whether a result was consumed.
 */
package com.jm.joinmamas.auth.vkontakte.ui;

import android.content.Intent;

import com.jm.joinmamas.auth.vkontakte.model.ActivityProvider;

import unnamed.MvpPresenter;

public interface VkPresenter extends MvpPresenter<VkView> {
    void login(ActivityProvider activityProvider);

    boolean handleActivityResult(int requestCode, int resultCode, Intent data);
}
