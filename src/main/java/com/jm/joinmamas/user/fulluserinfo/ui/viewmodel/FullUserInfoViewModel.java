/*
 * Serializable holder for one UserViewModel and an auth flag, with helpers that read the user's
 * full name and network URLs.
 */
package com.jm.joinmamas.user.fulluserinfo.ui.viewmodel;

import com.jm.joinmamas.matching.api.entity.Network;
import com.jm.joinmamas.matching.api.entity.NetworkType;
import com.jm.joinmamas.matching.ui.viewmodel.UserViewModel;

import java.io.Serializable;

import unnamed.Emptyable;

public class FullUserInfoViewModel implements Emptyable, Serializable{

    private UserViewModel user;

    private boolean hasAuth;

    public UserViewModel getUser() {
        return user;
    }

    /**
     * Joins name and surname with one space. user must be set first, or this throws
     * NullPointerException.
     */
    public String getName() {
        return user.getName() + " " + user.getSurname();
    }

    public void setUser(UserViewModel user) {
        this.user = user;
    }

    public boolean hasAuth() {
        return hasAuth;
    }

    public void setHasAuth(boolean hasAuth) {
        this.hasAuth = hasAuth;
    }

    /**
     * Always false, so an Emptyable check never treats this model as empty.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }

    /**
     * Returns the URL of the first network whose type is == networkType. A null network list or no
     * match gives an empty string, and user must be non-null.
     */
    public String getSocialNetworkName(NetworkType networkType) {
        if (user.getNetworks() != null) {
            for (Network network : user.getNetworks()) {
                if (networkType == network.getType()) {
                    return network.getUrl();
                }
            }
        }
        return "";
    }
}
