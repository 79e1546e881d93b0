/*
 * Robolectric tests of the chats list screen against the test backend. They cover a row's partner
 * name, last message and unread state, tapping a row, a push intent that opens a given chat, a row
 * updating while a chat opened from it sends, and the empty state when the only chat has no
 * messages. Each test signs in, seeds the backend, starts ChatsActivity and polls frames until the
 * list reflects the seeded data. Activities started from the screen are read from its shadow.
 */
package com.jm.joinmamas.chats.ui.view;

import static com.jm.joinmamas.chat.ChatTestSupport.addPartner;
import static com.jm.joinmamas.chat.ChatTestSupport.server;
import static com.jm.joinmamas.chat.ChatTestSupport.text;
import static com.jm.joinmamas.testing.SignIn.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.jm.joinmamas.R;
import com.jm.joinmamas.chat.ui.view.ChatActivity;
import com.jm.joinmamas.chat.ui.view.ChatFragment;
import com.jm.joinmamas.firebase.ConfigNotification;
import com.jm.joinmamas.testing.Wait;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatsScreenTest {

    @BeforeClass
    public static void pointTheAppAtTheBackend() {
        // Runs once per class so the app points at the backend before any test.
        server();
    }

    @Test
    public void theChatsTabShowsThePartnerTheLastMessageAndThatItIsUnread() {
        String me = signIn();
        String olga = addPartner("Olga", "Petrova");
        String chatId = server().addChat(me, olga);
        server().addMessage(chatId, olga, "Shall we meet at the park?");

        ChatsActivity activity = Robolectric.setupActivity(ChatsActivity.class);
        RecyclerView list = chatsList(activity);
        Wait.framesUntil(10_000, () -> list.getChildCount() == 1);

        View row = list.getChildAt(0);
        assertEquals("Olga Petrova", text(row, R.id.chats_list_text_name));
        assertEquals("Shall we meet at the park?", text(row, R.id.chats_list_text_message));
        // A row that is not activated marks an unread chat; compare ChatScreenTest, where the row
        // is activated after the chat was viewed.
        assertFalse(row.isActivated());
    }

    private static RecyclerView chatsList(ChatsActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.chats_list);
    }

    @Test
    public void tappingARowOpensTheConversation() {
        String me = signIn();
        String olga = addPartner("Olga", "Petrova");
        String chatId = server().addChat(me, olga);
        server().addMessage(chatId, olga, "Hello there");
        ChatsActivity activity = Robolectric.setupActivity(ChatsActivity.class);
        RecyclerView list = chatsList(activity);
        Wait.framesUntil(10_000, () -> list.getChildCount() == 1);

        // The click listener sits on the container inside the row, so the click goes there rather
        // than to the row view.
        list.getChildAt(0).findViewById(R.id.chats_list_item_container).performClick();
        // Runs the work the click posted, so the start intent is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        // The intent carries both the chat id and the partner's user id.
        assertEquals(chatId, opened.getStringExtra(ChatFragment.KEY_CHAT_ID));
        assertEquals(olga, opened.getStringExtra(ChatFragment.KEY_USER_ID));
    }

    @Test
    public void aChatPushOpensItsChat() {
        String me = signIn();
        String olga = addPartner("Olga", "Petrova");
        String anna = addPartner("Anna", "Smirnova");
        // Two chats are seeded, so the push must select the second by its id rather than simply
        // opening the first.
        server().addMessage(server().addChat(me, olga), olga, "Hello there");
        String chatId = server().addChat(me, anna);
        server().addMessage(chatId, anna, "Are you at the playground?");

        // Extras shaped like a chat notification: the OPEN_ROOM_CHAT type and the chat id.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), ChatsActivity.class)
                .putExtra("EXTRA_TYPE_NOTIFICATION", ConfigNotification.TypeNotification.OPEN_ROOM_CHAT)
                .putExtra("EXTRA_ID_CHAT", chatId);
        ChatsActivity activity = Robolectric.buildActivity(ChatsActivity.class, push).setup().get();
        // The chat is started asynchronously, so frames are polled until a start is queued; peek
        // leaves it in place for getNextStartedActivity.
        Wait.framesUntil(10_000, () -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(chatId, opened.getStringExtra(ChatFragment.KEY_CHAT_ID));
        // The user id sent on is the other member of the chat named in the push.
        assertEquals(anna, opened.getStringExtra(ChatFragment.KEY_USER_ID));
    }

    @Test
    public void theRowShowsWhatIsSentInTheOpenChat() {
        String me = signIn();
        String olga = addPartner("Olga", "Petrova");
        server().addMessage(server().addChat(me, olga), olga, "Hello there");
        ChatsActivity chats = Robolectric.setupActivity(ChatsActivity.class);
        RecyclerView list = chatsList(chats);
        Wait.framesUntil(10_000, () -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.chats_list_item_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Launches the chat from the intent the tap produced, while the list activity stays alive
        // so its row can be observed.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                shadowOf(chats).getNextStartedActivity()).setup().get();
        RecyclerView messages = (RecyclerView) chat.findViewById(R.id.chat_list);
        Wait.framesUntil(10_000, () -> messages.getChildCount() == 1);

        ((EditText) chat.findViewById(R.id.chat_edit_message)).setText("See you at five");
        chat.findViewById(R.id.chat_btn_send).performClick();

        // My own last message is shown with a "You: " prefix, and the still-open list must pick it
        // up.
        Wait.framesUntil(10_000, () -> "You: See you at five".equals(text(list.getChildAt(0), R.id.chats_list_text_message)));
        // The row is activated because the last message is mine.
        assertTrue(list.getChildAt(0).isActivated());
    }

    @Test
    public void aChatWithoutMessagesIsNotListedAndTheEmptyStateShows() {
        String me = signIn();
        // A chat with no messages at all.
        server().addChat(me, addPartner("Olga", "Petrova"));

        ChatsActivity activity = Robolectric.setupActivity(ChatsActivity.class);
        View empty = activity.findViewById(R.id.no_loaded_error_layout);
        Wait.framesUntil(10_000, () -> empty.getVisibility() == View.VISIBLE);

        assertEquals("No chats yet", text(empty, R.id.no_loaded_error_text));
        // No rows, even though the backend holds one chat.
        assertEquals(0, chatsList(activity).getChildCount());
    }
}
