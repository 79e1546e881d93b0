/*
 * Holds the selected page and one shared MamasToolbarModel, and pushes that object through a
 * PublishSubject after every page change or count update. A PublishSubject does not replay, so
 * code that subscribes later must read getCurrentPage and getMamasToolbarModel for the current
 * state.
 */
package com.jm.joinmamas.mamas.model;

import com.jm.joinmamas.storage.storage.BaseModel;

import rx.subjects.PublishSubject;

public class MamasModel extends BaseModel {

  public static final int LIST_PAGE_NUMBER = 0;
  public static final int MAP_PAGE_NUMBER = 1;

  private int currentPage = LIST_PAGE_NUMBER;

  private MamasToolbarModel mamasToolbarModel = new MamasToolbarModel();

  /**
   * Each emission carries the same mutable instance, so a subscriber holding an earlier emission
   * sees later changes too.
   */
  private PublishSubject<MamasToolbarModel> matchingMamasCountSubject = PublishSubject.create();

  public void setCurrentPage(int currentPage) {
    this.currentPage = currentPage;
    mamasToolbarModel.setCurrentPage(currentPage);
    matchingMamasCountSubject.onNext(mamasToolbarModel);
  }

  public int getCurrentPage() {
    return currentPage;
  }

  public PublishSubject<MamasToolbarModel> getMatchingMamasCountSubject() {
    return matchingMamasCountSubject;
  }

  public void updateMamasToolbarModel(int count) {
    mamasToolbarModel.setMapMatchingCount(count);
    matchingMamasCountSubject.onNext(mamasToolbarModel);
  }

  public void updateMamasToolbarModel(int listCount, int totalCount) {
    mamasToolbarModel.setListMatchingCount(listCount);
    mamasToolbarModel.setTotalCount(totalCount);
    matchingMamasCountSubject.onNext(mamasToolbarModel);
  }

  public MamasToolbarModel getMamasToolbarModel() {
    return mamasToolbarModel;
  }
}
