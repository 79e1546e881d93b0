package com.jm.joinmamas.user.profile.api.entity;

import unnamed.xm;

/**
 * Uses the same LocationRequest type as CurrentLocationRequest, under a different annotated name.
 */
public class UpdateLocationRequest {

    @xm(a = "user")
    private LocationRequest user;

    public UpdateLocationRequest(LocationRequest user) {
        this.user = user;
    }

    public LocationRequest getUser() {
        return user;
    }
}
