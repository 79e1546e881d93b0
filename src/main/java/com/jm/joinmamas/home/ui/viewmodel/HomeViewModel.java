/*
 * Holds the data for the home screen: a count of new users, a count of nearby users, a list of
 * user view models, the user's name and location details. It implements Emptyable, where only the
 * user list and the new count decide emptiness, and Serializable, so its state can be written with
 * Java serialization.
 */
package com.jm.joinmamas.home.ui.viewmodel;

import com.jm.joinmamas.matching.repository.location.LocationDetailData;
import com.jm.joinmamas.matching.ui.viewmodel.UserViewModel;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import unnamed.Emptyable;

public class HomeViewModel implements Emptyable, Serializable {
    private int newCount;
    private int nearbyCount;
    /**
     * Starts as an empty LinkedList, but setUsers can replace it with any list, including null.
     */
    private List<UserViewModel> users = new LinkedList<>();
    private String userName;
    private LocationDetailData locationDetailData;

    @Override
    public boolean isEmpty() {
        // Empty only when there are no users and newCount is zero; nearbyCount, userName and
        // location are ignored. Example: an empty list with newCount 3 gives false, and a null
        // list with newCount 0 gives true.
        return (users == null || users.isEmpty()) && newCount == 0;
    }

    public void setNewCount(int newCount) {
        this.newCount = newCount;
    }

    public void setNearbyCount(int nearbyCount) {
        this.nearbyCount = nearbyCount;
    }

    /**
     * Stores the given list itself, so later changes to that list show through getUsers.
     */
    public void setUsers(List<UserViewModel> users) {
        this.users = users;
    }

    public int getNewCount() {
        return newCount;
    }

    public int getNearbyCount() {
        return nearbyCount;
    }

    public List<UserViewModel> getUsers() {
        return users;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setLocationDetailData(LocationDetailData locationDetailData) {
        this.locationDetailData = locationDetailData;
    }

    public LocationDetailData getLocationDetailData() {
        return locationDetailData;
    }
}
