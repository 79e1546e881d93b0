/*
 * Robolectric test that FeedActivity's toolbar reads "Feed" and that tapping the bottom bar's home
 * tab starts no activity and does not finish the screen, because that tab is the feed itself.
 */
package com.jm.joinmamas.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.Toolbar;

import com.jm.joinmamas.R;
import com.jm.joinmamas.testing.TestBackend;
import com.roughike.bottombar.BottomBar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedActivityTest {

    @BeforeClass
    public static void pointTheAppAtTheBackend() {
        // Gets the shared test backend before any activity is built.
        TestBackend.get();
    }

    @Test
    public void theFeedIsTitledFeedAndTheHomeTabIsItsOwn() {
        FeedActivity activity = Robolectric.buildActivity(FeedActivity.class).setup().get();

        assertEquals("Feed", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        BottomBar bar = activity.findViewById(R.id.bottom_bar);
        bar.getTabWithId(R.id.bottom_menu_item_home).performClick();
        // No started activity and no finishing together show the home tab is treated as the
        // current screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
