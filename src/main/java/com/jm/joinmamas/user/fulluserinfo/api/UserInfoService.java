/*
 * Sends user complaints through UserInfoEndpoint, attaching the JSON content type and the current
 * access token.
 */
package com.jm.joinmamas.user.fulluserinfo.api;

import com.jm.joinmamas.api.EndpointContract;
import com.jm.joinmamas.user.auth.AuthManager;

import rx.Observable;

public class UserInfoService {
    private UserInfoEndpoint endpoint;
    private final AuthManager authManager;

    public UserInfoService(UserInfoEndpoint endpoint, AuthManager authManager) {
        this.endpoint = endpoint;
        this.authManager = authManager;
    }


    /**
     * The token is read from AuthManager when this method runs, not when the Observable is
     * subscribed. A complaintType of 2 becomes "2" in the body.
     */
    public Observable<Void> sendComplaint(String userId, int complaintType, String comment) {
        return endpoint.postComplaint(EndpointContract.contentType.get(), authManager.getToken(), new ComplaintRequest(new Complaint(userId, String.valueOf(complaintType), comment)));
    }
}
