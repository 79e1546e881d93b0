/*
 * Lists the actions the filter screen's view can ask of its presenter: run the search, load or
 * save the filter location, react to location-permission outcomes, toggle interests and change the
 * children-type interval.
 */
package com.jm.joinmamas.filter.ui.presenter;

import com.jm.joinmamas.filter.ui.view.FilterView;

import unnamed.MvpPresenter;

public interface FilterPresenter extends MvpPresenter<FilterView> {

    void search();

    void onLocationPermissionBlocked();

    void loadFilterLocation();

    void saveLocationAsHome();

    void loadCurrentLocation();

    void loadProfileLocation();

    void setInterestSelected(int itemId, boolean selected);

    void updateChildrenType(int type, int fromAge, int toAge, int genderType);

    void denyLocationPermission();

    void showChildrenTypes();
}
