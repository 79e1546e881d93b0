/*
 * Presenter contract bound to IntroLocationView that adds calls to fetch a location, record a
 * permission denial and trigger the permission dialog.
 */
package com.jm.joinmamas.intro.introlocation.ui.presenter;

import com.jm.joinmamas.intro.introlocation.ui.view.IntroLocationView;

import unnamed.MvpPresenter;

public interface IntroLocationPresenter extends MvpPresenter<IntroLocationView> {

    void requestLocation();

    void markPermissionDenied();

    void showPermissionRationale();

}
