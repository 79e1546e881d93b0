package com.jm.joinmamas.chat;

import android.view.View;
import android.widget.TextView;

import com.jm.joinmamas.testing.TestBackend;

import java.util.Date;

import standin.backend.BackendStandIn;

/**
 * What the chat tests share: the backend stand-in and a partner to chat with.
 */
public final class ChatTestSupport {

    private ChatTestSupport() {
    }

    public static BackendStandIn server() {
        return TestBackend.get();
    }

    public static String addPartner(String firstName, String lastName) {
        return server().addUser(firstName, lastName, 55.75, 37.62, new Date(90, 0, 1));
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
