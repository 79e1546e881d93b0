/*
 * Checks that a chat message whose request fails is marked with an error and is sent again when
 * its row is tapped. A Relay, a local TCP forwarder, sits between the app and the backend:
 * @BeforeClass starts it and points the app's backend URL system property at it, and @AfterClass
 * points the property back at the backend and closes the relay. While dropping is set, the relay
 * closes every open connection and refuses new ones, which the app sees as a lost network;
 * clearing the flag lets traffic through again.
 */
package com.jm.joinmamas.chat.ui.view;

import static com.jm.joinmamas.chat.ChatTestSupport.addPartner;
import static com.jm.joinmamas.chat.ChatTestSupport.server;
import static com.jm.joinmamas.chat.ChatTestSupport.text;
import static com.jm.joinmamas.chat.ui.view.ChatScreenTest.lastRow;
import static com.jm.joinmamas.chat.ui.view.ChatScreenTest.messages;
import static com.jm.joinmamas.chat.ui.view.ChatScreenTest.openChatWith;
import static com.jm.joinmamas.chat.ui.view.ChatScreenTest.type;
import static com.jm.joinmamas.testing.SignIn.signIn;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.jm.joinmamas.R;
import com.jm.joinmamas.api.ReadableRetrofitUrl;
import com.jm.joinmamas.testing.Wait;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;

/**
 * The app talks to the backend stand-in through a relay that can drop its connections, as a lost
 * network does.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSendFailureTest {

    /**
     * Shared by all tests of the class; created before the first and closed after the last.
     */
    private static Relay relay;

    @BeforeClass
    public static void pointTheAppAtTheRelay() throws IOException {
        // The relay forwards to the port taken from the backend's URL.
        relay = new Relay(HttpUrl.parse(server().url()).port());
        // Set before any test builds the app's network client, so every request goes through the
        // relay.
        System.setProperty(ReadableRetrofitUrl.URL_SETTING, relay.url());
    }

    @AfterClass
    public static void pointTheAppAtTheBackend() throws IOException {
        // Restores the direct address so later test classes in the same JVM reach the backend
        // without the relay.
        System.setProperty(ReadableRetrofitUrl.URL_SETTING, server().url());
        relay.close();
    }

    @Test
    public void aMessageThatFailsIsMarkedAndATapSendsItAgain() {
        String me = signIn();
        String olga = addPartner("Olga", "Petrova");
        server().addMessage(server().addChat(me, olga), olga, "Hello there");
        ChatActivity activity = openChatWith(olga, "Olga Petrova", null).get();
        Wait.framesUntil(10_000, () -> messages(activity).getChildCount() == 1);

        // Set before typing, so the connections already open and the one the send would make are
        // both cut.
        relay.setDropping(true);
        type(activity, "See you at five");
        activity.findViewById(R.id.chat_btn_send).performClick();
        // Waits for both the second row and its error mark, because the row appears first as
        // pending without the mark.
        Wait.framesUntil(10_000, () -> messages(activity).getChildCount() == 2
                && lastRow(activity).findViewById(R.id.chat_message_error).getVisibility() == View.VISIBLE);
        // A failed message stays unconfirmed, still showing "..." as its date.
        assertEquals("...", text(lastRow(activity), R.id.chat_message_date));

        relay.setDropping(false);
        // Tapping the failed row is what sends it again.
        lastRow(activity).performClick();
        Wait.framesUntil(10_000, () -> !"...".equals(text(lastRow(activity), R.id.chat_message_date)));
        assertEquals("See you at five", text(lastRow(activity), R.id.chat_message_body));
        assertEquals(View.GONE, lastRow(activity).findViewById(R.id.chat_message_error).getVisibility());
        // Still two items: the resent message replaces its failed row instead of duplicating it.
        assertEquals(2, messages(activity).getAdapter().getItemCount());
    }

    /**
     * Passes bytes between the app and the backend; while dropping, it closes every connection.
     */
    static final class Relay {
        /**
         * Listens on loopback at a free port; its accept loop runs on a daemon thread.
         */
        private final ServerSocket serverSocket;
        private final int backendPort;
        /**
         * Both sockets of every live pair; copy-on-write, so setDropping can iterate while pipe
         * threads remove entries.
         */
        private final List<Socket> sockets = new CopyOnWriteArrayList<>();
        /**
         * Volatile because the test thread writes it and the accept thread reads it.
         */
        private volatile boolean dropping;

        Relay(int backendPort) throws IOException {
            this.backendPort = backendPort;
            // Port 0 lets the system pick a free port, with a backlog of 50.
            serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            start(this::accept);
        }

        String url() {
            return "http://" + serverSocket.getInetAddress().getHostAddress() + ":" + serverSocket.getLocalPort() + "/";
        }

        /**
         * Closing the sockets makes the pipe threads' blocked reads or writes throw, and their
         * finally blocks take the sockets off the list.
         */
        void setDropping(boolean dropping) {
            this.dropping = dropping;
            if (dropping) {
                for (Socket socket : sockets) {
                    closeQuietly(socket);
                }
            }
        }

        void close() throws IOException {
            serverSocket.close();
            // The server socket is closed first so accept throws and the loop ends; then the live
            // connections are dropped.
            setDropping(true);
        }

        private void accept() {
            try {
                while (true) {
                    Socket app = serverSocket.accept();
                    // While dropping, a new app connection is closed at once, before any backend
                    // connection is opened for it.
                    if (dropping) {
                        closeQuietly(app);
                        continue;
                    }
                    Socket backend = new Socket(InetAddress.getLoopbackAddress(), backendPort);
                    sockets.add(app);
                    sockets.add(backend);
                    // One thread per direction, so request and response bytes flow independently.
                    start(() -> pipe(app, backend));
                    start(() -> pipe(backend, app));
                }
            } catch (IOException closed) {
                // the relay is closed
            }
        }

        private void pipe(Socket from, Socket to) {
            byte[] buffer = new byte[8192];
            // try-with-resources closes both streams, and with them both sockets, when copying
            // stops.
            try (InputStream in = from.getInputStream(); OutputStream out = to.getOutputStream()) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    // Each chunk is flushed so a partial HTTP message reaches the other side
                    // without waiting for more bytes.
                    out.flush();
                }
            } catch (IOException dropped) {
                // either side went away
            } finally {
                // Closing both sockets makes the opposite direction's thread fail its blocked read
                // and exit as well.
                closeQuietly(from);
                closeQuietly(to);
                sockets.remove(from);
                sockets.remove(to);
            }
        }

        private static void start(Runnable runnable) {
            // Daemon threads, so relay threads still blocked on sockets never keep the JVM alive.
            Thread thread = new Thread(runnable, "relay");
            thread.setDaemon(true);
            thread.start();
        }

        private static void closeQuietly(Socket socket) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }
}
