/*
 * Robolectric tests of the single-chat screen against the test backend: finding a chat from a
 * user, paging older messages, a new message going from pending to sent, incoming messages marking
 * the chat as viewed, and the ice-breaker prefill. Each test signs in, seeds users, a chat and
 * messages on the backend, opens ChatActivity through openChatWith, then polls frames with
 * Wait.framesUntil until the list reflects the backend. The package-visible helpers openChatWith,
 * messages, lastRow and type are also reused by the send-failure tests in this package.
 */
package com.jm.joinmamas.chat.ui.view;

import static com.jm.joinmamas.chat.ChatTestSupport.addPartner;
import static com.jm.joinmamas.chat.ChatTestSupport.server;
import static com.jm.joinmamas.chat.ChatTestSupport.text;
import static com.jm.joinmamas.testing.SignIn.component;
import static com.jm.joinmamas.testing.SignIn.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.jm.joinmamas.R;
import com.jm.joinmamas.chat.ui.viewmodel.ChatUserInfoViewModel;
import com.jm.joinmamas.chats.ui.view.ChatsActivity;
import com.jm.joinmamas.testing.Wait;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest {

    /**
     * Runs once per class so the backend exists and the app points at it before any test.
     */
    @BeforeClass
    public static void pointTheAppAtTheBackend() {
        server();
    }

    /**
     * Opens the chat the way the user card, a full profile and the matching list do: with the
     * user and her ice-breaker, and no chat id.
     */
    static ActivityController<ChatActivity> openChatWith(String userId, String name, String iceBreaker) {
        // The host only supplies a context for ChatActivity.start and records the intent it fires;
        // it is built but never set up.
        Activity host = Robolectric.buildActivity(Activity.class).get();
        // The cast to Integer picks one constructor overload; the last argument null is the absent
        // chat id, so the screen has to find the chat from the user id alone.
        ChatActivity.start(host, new ChatUserInfoViewModel(name, (Integer) null, userId, iceBreaker), null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // setup() drives the activity through create, start and resume, so the list view exists
        // when this returns.
        return Robolectric.buildActivity(ChatActivity.class, intent).setup();
    }

    static RecyclerView messages(ChatActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.chat_list);
    }

    static View lastRow(ChatActivity activity) {
        RecyclerView list = messages(activity);
        // The last laid-out child is the bottom row, which holds the newest message in these
        // tests; with no children this asks for index -1 and gets null.
        return list.getChildAt(list.getChildCount() - 1);
    }

    /**
     * Lays the list out without running the main looper, where the server's answers wait.
     */
    static void layOut(View view) {
        // Remeasures with EXACTLY specs at the current size and relays at the current bounds, so
        // newly added adapter items get row views synchronously.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    static void type(ChatActivity activity, String message) {
        ((EditText) activity.findViewById(R.id.chat_edit_message)).setText(message);
    }

    @Test
    public void openingTheChatWithAUserFindsOurChatAndItsMessages() {
        String me = signIn();
        String olga = addPartner("Olga", "Petrova");
        server().addMessage(server().addChat(me, olga), olga, "Hello there");

        ChatActivity activity = openChatWith(olga, "Olga Petrova", "Hi!").get();
        // Frames are pumped because the backend's reply is handled on the main looper; one row
        // means the seeded message has loaded.
        Wait.framesUntil(10_000, () -> messages(activity).getChildCount() == 1);

        assertEquals("Hello there", text(lastRow(activity), R.id.chat_message_body));
        assertEquals("Olga Petrova", text(activity.findViewById(R.id.toolbar), R.id.chat_toolbar_text_name));
        // An ice-breaker was passed, but the chat already has messages, so the input stays empty;
        // compare the last test, where the chat is new.
        assertEquals("", ((EditText) activity.findViewById(R.id.chat_edit_message)).getText().toString());
    }

    @Test
    public void theLatestTwentyComeFirstAndOlderOnesOnScrollingUp() {
        String me = signIn();
        String olga = addPartner("Olga", "Petrova");
        String chatId = server().addChat(me, olga);
        // 25 messages with alternating senders: odd i from the partner, even i from me, so m25 is
        // the newest and comes from the partner.
        for (int i = 1; i <= 25; i++) {
            server().addMessage(chatId, i % 2 == 0 ? me : olga, "m" + i);
        }

        ChatActivity activity = openChatWith(olga, "Olga Petrova", null).get();
        RecyclerView list = messages(activity);
        // The first page holds 20 items with m25 at the bottom row.
        Wait.framesUntil(10_000, () -> list.getAdapter().getItemCount() == 20 && list.getChildCount() > 0);
        assertEquals("m25", text(lastRow(activity), R.id.chat_message_body));

        // Scrolling to the top loads the older page, and the count must then reach 25, which adds
        // the remaining five.
        list.scrollToPosition(0);
        Wait.framesUntil(10_000, () -> list.getAdapter().getItemCount() == 25);
        // Scrolls to the top a second time because the five prepended items shift positions, and
        // m1 only becomes the first child once position 0 is on screen again.
        list.scrollToPosition(0);
        Wait.framesUntil(10_000, () -> "m1".equals(text(list.getChildAt(0), R.id.chat_message_body)));
    }

    @Test
    public void aMessageIsShownPendingThenSent() {
        String me = signIn();
        String olga = addPartner("Olga", "Petrova");
        server().addMessage(server().addChat(me, olga), olga, "Hello there");
        ChatActivity activity = openChatWith(olga, "Olga Petrova", null).get();
        Wait.framesUntil(10_000, () -> messages(activity).getChildCount() == 1);

        type(activity, "See you at five");
        activity.findViewById(R.id.chat_btn_send).performClick();
        // Lays the list out by hand instead of idling the main looper, so the pending row is seen
        // before the server's answer, queued on that looper, can replace it.
        layOut(messages(activity));
        assertEquals("See you at five", text(lastRow(activity), R.id.chat_message_body));
        // "..." in the date field marks a message the server has not yet confirmed.
        assertEquals("...", text(lastRow(activity), R.id.chat_message_date));

        Wait.framesUntil(10_000, () -> !"...".equals(text(lastRow(activity), R.id.chat_message_date)));
        assertEquals("See you at five", text(lastRow(activity), R.id.chat_message_body));
        // Two items means the confirmed message replaced the pending row rather than being added
        // next to it.
        assertEquals(2, messages(activity).getAdapter().getItemCount());
        assertEquals("", ((EditText) activity.findViewById(R.id.chat_edit_message)).getText().toString());
    }

    @Test
    public void anIncomingMessageIsReadAndTheChatCountsAsViewedOnLeaving() {
        String me = signIn();
        String olga = addPartner("Olga", "Petrova");
        String chatId = server().addChat(me, olga);
        server().addMessage(chatId, olga, "Hello there");
        ActivityController<ChatActivity> chat = openChatWith(olga, "Olga Petrova", null);
        Wait.framesUntil(10_000, () -> messages(chat.get()).getChildCount() == 1);

        // Added while the screen is open; it must show without the chat being reopened.
        server().addMessage(chatId, olga, "Are you coming?");
        Wait.framesUntil(10_000, () -> messages(chat.get()).getChildCount() == 2);
        assertEquals("Are you coming?", text(lastRow(chat.get()), R.id.chat_message_body));

        // Back press and then the rest of the lifecycle, so whatever the screen does on leaving
        // has run before the chats list is checked.
        chat.get().onBackPressed();
        chat.pause().stop().destroy();
        ChatsActivity chats = Robolectric.setupActivity(ChatsActivity.class);
        RecyclerView list = (RecyclerView) chats.findViewById(R.id.chats_list);
        Wait.framesUntil(10_000, () -> list.getChildCount() == 1);
        assertEquals("Are you coming?", text(list.getChildAt(0), R.id.chats_list_text_message));
        // An activated row marks a chat with nothing unread, the opposite of the unread row in
        // ChatsScreenTest.
        assertTrue(list.getChildAt(0).isActivated());
        // toBlocking().first() takes the first unread total the observable emits; it must be 0.
        assertEquals(0, (int) component().getChatManager().getUnreadMessagesCountObservable().toBlocking().first());
    }

    @Test
    public void aNewChatGetsTheIceBreakerAndAnEmptyMessageIsNotSent() {
        signIn();
        String olga = addPartner("Olga", "Petrova");
        // No chat exists between these users, so the screen starts a new conversation with the
        // ice-breaker.
        ChatActivity activity = openChatWith(olga, "Olga Petrova", "Hi Olga! We both like hiking.").get();
        View noMessages = activity.findViewById(R.id.chat_container_no_messages);
        // The no-messages container becomes visible once the screen has found no chat to load.
        Wait.framesUntil(10_000, () -> noMessages.getVisibility() == View.VISIBLE);

        assertEquals("Hi Olga! We both like hiking.",
                ((EditText) activity.findViewById(R.id.chat_edit_message)).getText().toString());
        View send = activity.findViewById(R.id.chat_btn_send);
        // The prefilled ice-breaker enables send, while text made only of spaces disables it.
        assertTrue(send.isEnabled());
        type(activity, "   ");
        assertFalse(send.isEnabled());
    }
}
