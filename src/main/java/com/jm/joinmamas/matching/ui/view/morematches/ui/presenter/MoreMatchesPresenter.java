/*
 * Presenter contract for the more-matches view, adding to the base presenter a request to load
 * more users.
 */
package com.jm.joinmamas.matching.ui.view.morematches.ui.presenter;

import com.jm.joinmamas.matching.ui.view.morematches.ui.view.MoreMatchesView;

import unnamed.MvpPresenter;

public interface MoreMatchesPresenter extends MvpPresenter<MoreMatchesView> {

    void loadMoreUsers();
}
