/*
 * Robolectric tests of the home screen's bottom bar, run against the local test backend. One test
 * checks that picking the events tab starts the events screen and finishes home. The other checks
 * that an unread chat seeded on the backend shows as the badge count on the chats tab. Each test
 * signs in first, then builds HomeActivity through its whole lifecycle so the bar is inflated and
 * wired before any check.
 */
package com.jm.joinmamas.bottombar;

import static com.jm.joinmamas.testing.SignIn.component;
import static com.jm.joinmamas.testing.SignIn.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jm.joinmamas.R;
import com.jm.joinmamas.home.ui.view.HomeActivity;
import com.jm.joinmamas.testing.TestBackend;
import com.jm.joinmamas.testing.Wait;
import com.roughike.bottombar.BottomBar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import standin.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class BottomBarDelegateTest {

    /**
     * Runs once per class, so the app's backend address is set before any activity makes a
     * request.
     */
    @BeforeClass
    public static void pointTheAppAtTheBackend() {
        TestBackend.get();
    }

    @Test
    public void choosingTheEventsTabOpensTheEventsScreenInsteadOfThisOne() {
        signIn();
        HomeActivity screen = Robolectric.buildActivity(HomeActivity.class).setup().get();
        BottomBar bar = screen.findViewById(R.id.bottom_bar);
        // The bar must hold exactly five tabs and start on the one titled Home.
        assertEquals(5, bar.getTabCount());
        assertEquals("Home", bar.getTabAtPosition(bar.getCurrentTabPosition()).getTitle());

        bar.getTabWithId(R.id.bottom_menu_item_events).performClick();
        // Idling the main looper runs the work the click posted, so the activity start and the
        // finish call have both happened before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.jm.joinmamas.events.EventsActivity", next.getComponent().getClassName());
        // Home finishes instead of staying underneath the events screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theChatsTabCountsTheUnreadChats() {
        BackendStandIn backend = TestBackend.get();
        signIn();
        String me = component().getProfileModelGetter().getId();
        String other = backend.addUser("Clara", "Schmidt", 52.52, 13.40, new Date(0));
        // One chat between the other user and me, holding one message she sent, so the expected
        // unread count is 1.
        backend.addMessage(backend.addChat(other, me), other, "Hello!");

        HomeActivity screen = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView badge = screen.findViewById(R.id.bottom_bar_unread_badge);
        // The count comes back from the backend asynchronously, so this polls for up to ten
        // seconds until the badge reads 1.
        Wait.until(10_000, () -> "1".contentEquals(badge.getText()));
        // A further second of main-looper time runs delayed work on the badge, after which it must
        // be fully opaque and visible.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(1f, badge.getAlpha(), 0f);
        assertEquals(View.VISIBLE, badge.getVisibility());
    }
}
