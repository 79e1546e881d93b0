package com.jm.joinmamas.matching.ui.presenter;

import com.jm.joinmamas.matching.ui.view.MatchingUserAdapter;
import com.jm.joinmamas.matching.ui.view.MatchingView;

import unnamed.MvpPresenter;

/**
 * Also receives list events from MatchingUserAdapter, so one presenter handles both loading and
 * taps on user cards.
 */
public interface MatchingPresenter extends MvpPresenter<MatchingView>, MatchingUserAdapter.IEventListener{

    /**
     *  Load location and request a location refresh, when location is received
     */
    void loadLocation();
    /**
     *  Load location and reload matched users from server, when location changes
     */
    void startLocationUpdates();

    void onLocationPermissionDenied();

    void refresh();

    void loadMoreUsers();

    void setScrollPosition(int firstVisibleItemPosition, int offset);
}
