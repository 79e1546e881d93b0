/*
 * Robolectric tests of the app's Firebase messaging service, fed through
 * FirebaseMessagingService.deliver. Chat updates arrive as "chats" and "user_infos" data, and
 * other pushes as a base64 "payload" JSON. Most tests first make the ActivityManager shadow report
 * the app as backgrounded, because while it is in the foreground nothing is posted. The resulting
 * notifications are read from the NotificationManager shadow by id, along with their text,
 * messaging style and saved tap intents.
 */
package com.jm.joinmamas.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.support.v4.app.NotificationCompat;
import android.util.Base64;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.jm.joinmamas.chats.ui.view.ChatsActivity;
import com.jm.joinmamas.matching.ui.viewmodel.UserViewModel;
import com.jm.joinmamas.testing.TestBackend;
import com.jm.joinmamas.user.fulluserinfo.ui.view.FullUserInfoActivity;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationsTest {

    /**
     * CHAT_1 has 2 unread messages and CHAT_2 has 3, so together they give "5 new messages from 2
     * chats".
     */
    private static final String CHAT_1 = "{\"id\":\"c1\",\"unread_count\":2,\"last_message\":{\"id\":\"m1\","
            + "\"user_id\":\"u1\",\"message_body\":\"Coffee tomorrow?\",\"created_at\":\"2019-03-01T10:00:00.000Z\"}}";
    private static final String CHAT_2 = "{\"id\":\"c2\",\"unread_count\":3,\"last_message\":{\"id\":\"m2\","
            + "\"user_id\":\"u2\",\"message_body\":\"Hi\",\"created_at\":\"2019-03-01T11:00:00.000Z\"}}";
    /**
     * The users the chats' last messages refer to, used to build each sender's full name.
     */
    private static final String USERS = "[{\"id\":\"u1\",\"first_name\":\"Anna\",\"last_name\":\"Petrova\"},"
            + "{\"id\":\"u2\",\"first_name\":\"Olga\",\"last_name\":\"Ivanova\"}]";

    private Application app;
    private NotificationManager notifications;

    @BeforeClass
    public static void pointTheAppAtTheBackend() {
        TestBackend.get();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The system reports no foreground process of the app any more. */
    private void appGoesToTheBackground() {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), Process.myPid(), new String[]{app.getPackageName()});
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
    }

    /**
     * Always sends the same user list with the given chats JSON.
     */
    private void deliverChats(String chats) {
        Map<String, String> data = new HashMap<>();
        data.put("chats", chats);
        data.put("user_infos", USERS);
        FirebaseMessagingService.deliver(app, JmFirebaseMessagingService.class, data, null);
    }

    private void deliverPayload(String json) {
        // NO_WRAP keeps the encoded payload on one line, with no newlines inside the data value.
        FirebaseMessagingService.deliver(app, JmFirebaseMessagingService.class, Collections.singletonMap("payload",
                Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)), null);
    }

    @Test
    public void newMessagesOpenTheChatWhenThereIsOneAndTheListOtherwise() {
        appGoesToTheBackground();

        // With a single chat, the notification shows its last message and sender, and a tap opens
        // that chat by id.
        deliverChats("[" + CHAT_1 + "]");
        Notification one = shadowOf(notifications).getNotification(100);
        NotificationCompat.MessagingStyle.Message line = NotificationCompat.MessagingStyle
                .extractMessagingStyleFromNotification(one).getMessages().get(0);
        assertEquals("Coffee tomorrow?", line.getText().toString());
        assertEquals("Anna Petrova", line.getSender().toString());
        Intent tap = shadowOf(one.contentIntent).getSavedIntent();
        assertEquals(ChatsActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(ConfigNotification.TypeNotification.OPEN_ROOM_CHAT, tap.getSerializableExtra("EXTRA_TYPE_NOTIFICATION"));
        assertEquals("c1", tap.getStringExtra("EXTRA_ID_CHAT"));

        // Delivering two chats replaces the same notification rather than adding one. The summary
        // sums unread counts, 2 + 3 = 5, and a tap opens the chat list without a chat id.
        deliverChats("[" + CHAT_1 + "," + CHAT_2 + "]");
        assertEquals(1, shadowOf(notifications).size());
        Notification grouped = shadowOf(notifications).getNotification(100);
        assertEquals("5 new messages from 2 chats", grouped.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        tap = shadowOf(grouped.contentIntent).getSavedIntent();
        assertEquals(ChatsActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(ConfigNotification.TypeNotification.OPEN_GENERAL_CHAT, tap.getSerializableExtra("EXTRA_TYPE_NOTIFICATION"));
        assertFalse(tap.hasExtra("EXTRA_ID_CHAT"));
    }

    @Test
    public void aMessageKeepsItsUtcTimeInAnyTimeZone() {
        TimeZone zone = TimeZone.getDefault();
        // The default zone is swapped for one with a non-zero offset and restored in finally so
        // later tests keep theirs. An unchanged timestamp shows created_at is read as UTC.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Moscow"));
        try {
            appGoesToTheBackground();

            deliverChats("[" + CHAT_1 + "]");

            Notification one = shadowOf(notifications).getNotification(100);
            assertEquals(1551434400000L, NotificationCompat.MessagingStyle
                    .extractMessagingStyleFromNotification(one).getMessages().get(0).getTimestamp());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aChatWithoutMessagesStillCountsWhenItComesFirst() {
        appGoesToTheBackground();

        // The first chat has no last message but still counts: 1 + 2 = 3 unread across 2 chats.
        deliverChats("[{\"id\":\"c0\",\"unread_count\":1}," + CHAT_1 + "]");

        Notification grouped = shadowOf(notifications).getNotification(100);
        assertEquals("3 new messages from 2 chats", grouped.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void noNotificationWhileTheAppIsInTheForeground() {
        // The app is never sent to the background here, so no notification may be posted.
        deliverChats("[" + CHAT_1 + "]");

        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void aNewBestMatchOpensHerProfile() {
        appGoesToTheBackground();

        // A best-match push carries the user inline. The name goes into the text and
        // interests_string into the expanded text.
        deliverPayload("{\"type\":\"new_user_best_match\",\"user\":{\"id\":\"u7\",\"first_name\":\"Maria\","
                + "\"last_name\":\"Smirnova\",\"interests_string\":\"Yoga and long walks\",\"children\":[]}}");

        Notification notification = shadowOf(notifications).getNotification(102);
        assertEquals("Say hello to Maria Smirnova", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Yoga and long walks", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertNotNull(notifications.getNotificationChannel(notification.getChannelId()));
        Intent[] taps = shadowOf(notification.contentIntent).getSavedIntents();
        // The tap holds a stack of intents; the last one is the profile screen, carrying the
        // matched user.
        Intent profile = taps[taps.length - 1];
        assertEquals(FullUserInfoActivity.class.getName(), profile.getComponent().getClassName());
        UserViewModel user = (UserViewModel) profile.getSerializableExtra(FullUserInfoActivity.Companion.getKEY_USER());
        assertEquals("u7", user.getId());
    }

    @Test
    public void aPushOfAnUnknownTypeIsDropped() {
        appGoesToTheBackground();

        // The payload has chats, but its unknown type means nothing is posted.
        deliverPayload("{\"type\":\"new_feature\",\"chats\":[" + CHAT_1 + "]}");

        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
