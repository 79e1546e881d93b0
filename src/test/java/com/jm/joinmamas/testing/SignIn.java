package com.jm.joinmamas.testing;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.user.auth.Auth;
import com.vk.sdk.VKTestAccount;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The test app's component, and a mum signed in on it against the backend stand-in: with the VK
 * account's token, as the sign-in screen does once VK has answered.
 */
public final class SignIn {

    private SignIn() {
    }

    public static AppComponent component() {
        return ((JmApp) RuntimeEnvironment.getApplication()).getAppComponent();
    }

    /** Signs a new VK mum in; returns her user id on the backend. */
    public static String signIn() {
        String uid = UUID.randomUUID().toString();
        return signIn(uid, uid + "@example.org");
    }

    /** Signs the VK account in (again, if it has been before); returns her user id on the backend. */
    public static String signIn(String vkId, String email) {
        TestBackend.get();
        String token = "vk-token-" + vkId;
        VKTestAccount.set(vkId, email, token);
        return component().getAuthManager().login(new Auth(token, email, 2), false)
                .toBlocking().last().getUser().getId();
    }

    /** What the backend answers the signed-in mum on GET path. */
    public static JsonObject backendGet(String path) {
        try {
            HttpURLConnection get = (HttpURLConnection) new URL(TestBackend.get().url() + path).openConnection();
            get.setRequestProperty("x-access-token", component().getAuthManager().getToken());
            try (Reader in = new InputStreamReader(get.getInputStream(), StandardCharsets.UTF_8)) {
                return new JsonParser().parse(in).getAsJsonObject();
            } finally {
                get.disconnect();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
