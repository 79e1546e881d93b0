/*
 * Starts a loopback HTTP server that answers every request with 505. Before the tests it points
 * the app's base URL at that server through a system property, and afterwards points it back at
 * the test backend. A VK sign-in against it must show UpdateDialog, which cannot be cancelled and
 * whose update button opens the store page for this package.
 */
package com.jm.joinmamas.auth;

import static com.jm.joinmamas.auth.AuthScreens.openSignIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;

import com.jm.joinmamas.api.ReadableRetrofitUrl;
import com.jm.joinmamas.auth.main.AuthActivity;
import com.jm.joinmamas.testing.TestBackend;
import com.jm.joinmamas.testing.Wait;
import com.sun.net.httpserver.HttpServer;
import com.vk.sdk.VKTestAccount;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import unnamed.UpdateDialog;

/** A server that names 505 (this client version is no longer served) gets the update dialog. */
@RunWith(RobolectricTestRunner.class)
public class VersionOutdatedTest {

    private static HttpServer outdated;

    @BeforeClass
    public static void pointTheAppAtAServerThatNoLongerServesThisVersion() throws IOException {
        // Port 0 lets the system pick a free port; a backlog of 0 takes the default.
        outdated = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        outdated.createContext("/", exchange -> {
            // A length of -1 sends the status with no body.
            exchange.sendResponseHeaders(505, -1);
            exchange.close();
        });
        outdated.start();
        System.setProperty(ReadableRetrofitUrl.URL_SETTING, "http://127.0.0.1:" + outdated.getAddress().getPort() + "/");
    }

    @AfterClass
    public static void pointTheAppBackAtTheBackend() {
        // Restored for the test classes that run after this one in the same JVM.
        System.setProperty(ReadableRetrofitUrl.URL_SETTING, TestBackend.get().url());
        outdated.stop(0);
    }

    @Test
    public void signingInShowsTheUpdateDialogThatCannotBeDismissedAndOpensTheStore() {
        VKTestAccount.reset();
        AuthActivity auth = openSignIn();

        auth.findViewById(com.jm.joinmamas.R.id.vk_btn).performClick();
        AuthScreens.answerStartedForResult(auth);
        // The update dialog is found by its type, not by a tag.
        Wait.until(20_000, () -> updateDialog(auth) != null);

        assertFalse(updateDialog(auth).isCancelable());
        // The sign-in screen stays open behind the dialog.
        assertFalse(auth.isFinishing());

        updateDialog(auth).getView().findViewById(com.jm.joinmamas.R.id.dialog_update).performClick();
        // The market URI is built from the running package name.
        assertEquals("market://details?id=" + auth.getPackageName(), shadowOf(auth).getNextStartedActivity().getDataString());
    }

    private static DialogFragment updateDialog(AuthActivity auth) {
        // Returns the first UpdateDialog among the attached fragments, or null while none is
        // shown.
        for (android.support.v4.app.Fragment fragment : auth.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UpdateDialog) {
                return (DialogFragment) fragment;
            }
        }
        return null;
    }
}
