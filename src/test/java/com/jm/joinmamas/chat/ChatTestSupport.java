package com.jm.joinmamas.chat;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.testing.TestBackend;
import com.jm.joinmamas.user.auth.Auth;
import com.vk.sdk.VKTestAccount;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Date;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import standin.backend.BackendStandIn;

/**
 * What the chat tests share: the backend stand-in, a signed-in user, a partner to chat with, and a
 * wait for the io threads and the main looper.
 */
public final class ChatTestSupport {

    private ChatTestSupport() {
    }

    public static BackendStandIn server() {
        return TestBackend.get();
    }

    public static AppComponent component() {
        return ((JmApp) RuntimeEnvironment.getApplication()).getAppComponent();
    }

    /**
     * Signs a new VK user in, as the auth screen does, and returns her id.
     */
    public static String signIn() {
        String uid = UUID.randomUUID().toString();
        VKTestAccount.set(uid, uid + "@example.org", "vk-" + uid);
        component().getAuthManager().login(new Auth("vk-" + uid, uid + "@example.org", 2), false)
                .toBlocking().first();
        return component().getProfileModelGetter().getId();
    }

    public static String addPartner(String firstName, String lastName) {
        return server().addUser(firstName, lastName, 55.75, 37.62, new Date(90, 0, 1));
    }

    /**
     * Runs the main looper, a frame at a time, until the condition holds; fails after 10 s.
     */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
