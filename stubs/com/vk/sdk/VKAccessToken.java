// Stand-in for the VK Android SDK (com.vk.sdk): the token a login hands out, here made from the
// test account (VKTestAccount), never from VK's servers.
package com.vk.sdk;

public class VKAccessToken {

    public String accessToken;
    public String userId;
    public String email;

    VKAccessToken(String accessToken, String userId, String email) {
        this.accessToken = accessToken;
        this.userId = userId;
        this.email = email;
    }
}
