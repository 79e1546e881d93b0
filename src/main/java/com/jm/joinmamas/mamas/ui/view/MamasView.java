/*
 * View side the presenter drives with toolbar counts and the page to show.
 */
package com.jm.joinmamas.mamas.ui.view;

import com.jm.joinmamas.mamas.model.MamasToolbarModel;

import unnamed.MvpView;

public interface MamasView extends MvpView {
  void updateResultCount(MamasToolbarModel mamasToolbarModel);

  void setCurrentPage(int currentPage);
}
