package com.jm.joinmamas.home.ui.presenter;

import com.jm.joinmamas.home.ui.view.HomeView;

import unnamed.MvpPresenter;

/**
 * What HomeFragment asks of its presenter: the data load, the taps on its cards and buttons, and
 * the answer to the location permission request.
 */
public interface HomePresenter extends MvpPresenter<HomeView> {
    /**
     * The fragment's loading state (first show, retry buttons) calls this to load the home data.
     */
    void loadData();

    /**
     * Location allowed (or its settings resolved): fetch the location again.
     */
    void onPermissionGranted();

    /**
     * Location refused: the view offers the app's settings page.
     */
    void onPermissionDenied();

    void onMapClicked();

    void onBestMatchClicked();

    void onSeeAllMatchesClicked();

    void onRecommendAppClicked();

    void onSendFeedbackClicked();
}
