/*
 * A Robolectric test of the interests step of IntroActivity. It moves to page 1, toggles the third
 * of six interest tiles, and checks the tile's selection, the interests string in the profile
 * editor model, and whether the get-started button is activated and advances the pager.
 */
package com.jm.joinmamas.intro;

import static com.jm.joinmamas.testing.SignIn.component;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jm.joinmamas.R;
import com.jm.joinmamas.intro.ui.view.IntroActivity;
import com.jm.joinmamas.testing.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroInterestsTest {

    @BeforeClass
    public static void pointTheAppAtTheBackend() {
        TestBackend.get();
    }

    @Test
    public void aPickedInterestIsKeptInTheProfileAndUnlocksGetStarted() {
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        activity.findViewById(R.id.intro_1_btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup interests = activity.findViewById(R.id.intro_2_interests_container);
        // There are six interest tiles; index 2 is the events one.
        assertEquals(6, interests.getChildCount());
        ViewGroup events = (ViewGroup) interests.getChildAt(2);
        assertEquals("Go to events", ((TextView) events.findViewById(R.id.interest_view_text)).getText().toString());
        assertFalse(activity.findViewById(R.id.intro_2_btn_get_started).isActivated());

        events.findViewById(R.id.interest_view_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(events.findViewById(R.id.interest_view_image).isSelected());
        // Interests are kept as one character per tile, with 1 at each selected index: index 2 of
        // six gives 001000.
        assertEquals("001000", component().getProfileEditor().getModel().getProfileInfo().getInterests());
        assertTrue(activity.findViewById(R.id.intro_2_btn_get_started).isActivated());

        events.findViewById(R.id.interest_view_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no tile selected, the interests string becomes null, not all zeros.
        assertNull(component().getProfileEditor().getModel().getProfileInfo().getInterests());
        assertFalse(activity.findViewById(R.id.intro_2_btn_get_started).isActivated());
        // A click while the button is not activated leaves the pager on page 1.
        activity.findViewById(R.id.intro_2_btn_get_started).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.intro_pager)).getCurrentItem());

        events.findViewById(R.id.interest_view_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.intro_2_btn_get_started).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With a tile selected again, the same button advances to page 2.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.intro_pager)).getCurrentItem());
    }
}
