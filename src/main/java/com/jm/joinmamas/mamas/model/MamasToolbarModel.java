/*
 * Mutable holder of the selected page and three result counts that the model fills in and the view
 * reads. Every field starts at zero until set, which for the page means the list page.
 */
package com.jm.joinmamas.mamas.model;

public class MamasToolbarModel {
  private int currentPage;
  private int listMatchingCount;
  /**
   * Set through MamasModel's single-argument update, apart from the list and total counts.
   */
  private int mapMatchingCount;
  private int totalCount;

  public void setCurrentPage(int currentPage) {
    this.currentPage = currentPage;
  }

  public void setListMatchingCount(int listMatchingCount) {
    this.listMatchingCount = listMatchingCount;
  }

  public void setTotalCount(int totalCount) {
    this.totalCount = totalCount;
  }

  public int getCurrentPage() {
    return currentPage;
  }

  public int getListMatchingCount() {
    return listMatchingCount;
  }

  public int getTotalCount() {
    return totalCount;
  }

  public void setMapMatchingCount(int mapMatchingCount) {
    this.mapMatchingCount = mapMatchingCount;
  }

  public int getMapMatchingCount() {
    return mapMatchingCount;
  }
}
