/*
 * Wraps AuthEndpoint for social sign-in. Each login method sends the token and email with the JSON
 * content type. For every response emitted, it logs a "Login" screen analytics event before
 * subscribers see the response.
 */
package com.jm.joinmamas.user.auth.api;

import com.jm.joinmamas.analytics.JmEvent;
import com.jm.joinmamas.api.EndpointContract;
import com.jm.joinmamas.user.auth.api.entity.AuthResponse;

import rx.Observable;

public class AuthService {

    private final AuthEndpoint endpoint;

    public AuthService(AuthEndpoint endpoint) {
        this.endpoint = endpoint;
    }

    /**
     * Takes the token first, but AuthRequest takes the email first, so the arguments are swapped
     * here. Nothing is sent or tracked until the returned Observable is subscribed.
     */
    public Observable<AuthResponse> loginFacebook(String token, String email) {
        return endpoint.authFacebook(EndpointContract.contentType.get(), new AuthRequest(email, token))
                .doOnNext(AuthService::trackFacebookLogin);
    }

    /**
     * Picks the category from new_user: true gives "Sign Up" and false gives "Log In". An
     * exception thrown here reaches subscribers through onError.
     */
    private static void trackFacebookLogin(AuthResponse response) {
        new JmEvent()
                .setScreen("Login")
                .setCategory(response.getNewUser() ? "Sign Up" : "Log In")
                .setAction("Fb")
                .send();
    }

    public Observable<AuthResponse> loginVkontakte(String token, String email) {
        return endpoint.authVkontakte(EndpointContract.contentType.get(), new AuthRequest(email, token))
                .doOnNext(AuthService::trackVkontakteLogin);
    }

    private static void trackVkontakteLogin(AuthResponse response) {
        new JmEvent()
                .setScreen("Login")
                .setCategory(response.getNewUser() ? "Sign Up" : "Log In")
                .setAction("Vk")
                .send();
    }
}
