/*
 * Holds one matching screen's state in serializable form: the matched users, the total count
 * reported for the search, and the list's scroll position. Users are added to whatever list
 * setUsers stored last. A null list counts as empty, so isEmpty is true and getMatchingCount gives
 * zero.
 */
package com.jm.joinmamas.matching.ui.viewmodel;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import unnamed.Emptyable;

public class MatchingViewModel  implements Emptyable, Serializable {

    private List<UserViewModel> users = new LinkedList<>();
    private int offset;
    private int firstVisiblePosition;
    private int totalCount = 0;

    @Override
    public boolean isEmpty() {
        return users == null || users.size() == 0;
    }

    /**
     * Stores the given list itself, not a copy, so later addUser and addUsers calls change the
     * caller's list.
     */
    public void setUsers(List<UserViewModel> users) {
        this.users = users;
    }

    public void addUser(UserViewModel model)
    {
        users.add(model);
    }

    public void addUsers(List<UserViewModel> others){
        users.addAll(others);
    }

    public List<UserViewModel> getUsers() {
        return users;
    }

    /**
     * The first visible position and the offset are stored together, so a restored list can return
     * to the same spot.
     */
    public void setScrollPosition(int firstVisiblePosition, int offset) {
        this.firstVisiblePosition = firstVisiblePosition;
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }

    public int getFirstVisiblePosition() {
        return firstVisiblePosition;
    }

    public int getMatchingCount() {
        return isEmpty() ? 0 : users.size();
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

}
