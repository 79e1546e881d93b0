/*
 * Presenter contract for the mamas screen; adds page selection to MvpPresenter.
 */
package com.jm.joinmamas.mamas.ui.presenter;

import com.jm.joinmamas.mamas.ui.view.MamasView;

import unnamed.MvpPresenter;

public interface MamasPresenter extends MvpPresenter<MamasView> {

  void selectPage(int currentPage);
}
