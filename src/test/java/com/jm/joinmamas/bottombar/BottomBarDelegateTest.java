package com.jm.joinmamas.bottombar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.R;
import com.jm.joinmamas.home.ui.view.HomeActivity;
import com.jm.joinmamas.testing.TestBackend;
import com.jm.joinmamas.user.auth.Auth;
import com.roughike.bottombar.BottomBar;
import com.vk.sdk.VKTestAccount;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import standin.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class BottomBarDelegateTest {

    @BeforeClass
    public static void pointTheAppAtTheBackend() {
        TestBackend.get();
    }

    private static AppComponent component() {
        return ((JmApp) RuntimeEnvironment.getApplication()).getAppComponent();
    }

    /** Signs a VK mum in; Home is the tab of a mum who has signed in. */
    private static void signIn(String vkId) {
        VKTestAccount.set(vkId, "mum" + vkId + "@example.org", "vk-token-" + vkId);
        component().getAuthManager().login(new Auth("vk-token-" + vkId, "mum" + vkId + "@example.org", 2), false)
                .toBlocking().first();
    }

    @Test
    public void choosingTheEventsTabOpensTheEventsScreenInsteadOfThisOne() {
        signIn("5149");
        HomeActivity screen = Robolectric.buildActivity(HomeActivity.class).setup().get();
        BottomBar bar = screen.findViewById(R.id.bottom_bar);
        assertEquals(5, bar.getTabCount());
        assertEquals("Home", bar.getTabAtPosition(bar.getCurrentTabPosition()).getTitle());

        bar.getTabWithId(R.id.bottom_menu_item_events).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.jm.joinmamas.events.EventsActivity", next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theChatsTabCountsTheUnreadChats() throws InterruptedException {
        BackendStandIn backend = TestBackend.get();
        signIn("5150");
        String me = component().getProfileModelGetter().getId();
        String other = backend.addUser("Clara", "Schmidt", 52.52, 13.40, new Date(0));
        backend.addMessage(backend.addChat(other, me), other, "Hello!");

        HomeActivity screen = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView badge = screen.findViewById(R.id.bottom_bar_unread_badge);
        long deadline = System.currentTimeMillis() + 10000;
        while (!"1".contentEquals(badge.getText()) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("1", badge.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(1f, badge.getAlpha(), 0f);
        assertEquals(View.VISIBLE, badge.getVisibility());
    }
}
