package com.jm.joinmamas.bottombar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.R;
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
import unnamed.SingleFragmentActivity;

@RunWith(RobolectricTestRunner.class)
public class BottomBarDelegateTest {

    /** A tab screen as the app's five are made: the Home tab, with the delegate from BottomBarModule. */
    public static class HomeTabScreen extends SingleFragmentActivity implements BottomBarElement {
        BottomBarDelegate bottomBarDelegate;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            BottomBarModule module = new BottomBarModule();
            bottomBarDelegate = BottomBarModule_ProvideBottomBarDelegateFactory.create(module,
                    () -> JmApp.componentOf(this).getChatManager(),
                    BottomBarModule_ProvideBottomBarConfigFactory.create(module)).get();
            bottomBarDelegate.attach(this, this);
            bottomBarDelegate.onCreate(savedInstanceState);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            bottomBarDelegate.detach();
        }

        @Override
        public int getBottomBarPosition() {
            return 0;
        }

        @Override
        public String getBottomBarTitle() {
            return getString(R.string.bottom_bar_item_0);
        }
    }

    @BeforeClass
    public static void pointTheAppAtTheBackend() {
        TestBackend.get();
    }

    private static AppComponent component() {
        return ((JmApp) RuntimeEnvironment.getApplication()).getAppComponent();
    }

    @Test
    public void choosingTheEventsTabOpensTheEventsScreenInsteadOfThisOne() {
        HomeTabScreen screen = Robolectric.buildActivity(HomeTabScreen.class).setup().get();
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
        VKTestAccount.set("5150", "berta@example.org", "vk-token-5150");
        component().getAuthManager().login(new Auth("vk-token-5150", "berta@example.org", 2), false)
                .toBlocking().first();
        String me = component().getProfileModelGetter().getId();
        String other = backend.addUser("Clara", "Schmidt", 52.52, 13.40, new Date(0));
        backend.addMessage(backend.addChat(other, me), other, "Hello!");

        HomeTabScreen screen = Robolectric.buildActivity(HomeTabScreen.class).setup().get();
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
