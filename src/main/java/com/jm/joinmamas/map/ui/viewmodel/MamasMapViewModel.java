package com.jm.joinmamas.map.ui.viewmodel;

import com.jm.joinmamas.map.ui.view.UserMarker;
import com.jm.joinmamas.matching.ui.viewmodel.UserViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.Emptyable;

/**
 * The users shown on the map, the total the search reported and the radius (in meters) the map
 * currently covers.
 */
public class MamasMapViewModel implements Emptyable, Serializable {

    private List<UserViewModel> users = new ArrayList<>();
    private int total;
    private int radius;

    public MamasMapViewModel() {
    }

    /**
     * Keeps the given list itself, not a copy. Total and radius start at 0.
     */
    public MamasMapViewModel(List<UserViewModel> users) {
        this.users = users;
    }

    /**
     * Empty when there are no users, whatever the total says.
     */
    @Override
    public boolean isEmpty() {
        return users == null || users.isEmpty();
    }

    public List<UserViewModel> getUsers() {
        return users;
    }

    public void setUsers(List<UserViewModel> users) {
        this.users = users;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    /**
     * One marker per user, in list order; no users give an empty list.
     */
    public List<UserMarker> createMarkers() {
        List<UserMarker> markers = new ArrayList<>();
        if (users != null) {
            for (UserViewModel user : users) {
                markers.add(new UserMarker(user));
            }
        }
        return markers;
    }
}
