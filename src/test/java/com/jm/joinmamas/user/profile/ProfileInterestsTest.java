/*
 * Checks the round trip between the profile and the hobbies selector. The profile starts the
 * selector by intent, and the test builds that activity from the same intent, taps two offered
 * chips and hands the selector's result back to the profile. The profile then shows both as chips,
 * and the editor's hobby list holds two ids. A touch on one chip at a far x removes it from both
 * the screen and the stored list.
 */
package com.jm.joinmamas.user.profile;

import static com.jm.joinmamas.testing.SignIn.component;
import static com.jm.joinmamas.testing.SignIn.signIn;
import static com.jm.joinmamas.user.profile.ProfileScreen.openProfile;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jm.joinmamas.R;
import com.jm.joinmamas.testing.TestBackend;
import com.jm.joinmamas.testing.Wait;
import com.jm.joinmamas.user.hobbiesselector.ui.view.HobbiesSelectorActivity;
import com.jm.joinmamas.user.profile.ui.view.ProfileActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Interests picked in the selector come back to the profile as chips, which can be removed.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileInterestsTest {

    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    /**
     * Sends a lone ACTION_UP at (x, 1) with equal down and event times and no preceding
     * ACTION_DOWN. The tests choose x as 1 to pick a chip and as 100000 to remove one.
     */
    private static void touchUp(View view, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 1, 0));
    }

    /**
     * Returns the first direct TextView child whose text equals the name exactly, or null; nested
     * views are not searched.
     */
    private static View chip(ViewGroup chips, String name) {
        for (int i = 0; i < chips.getChildCount(); i++) {
            View child = chips.getChildAt(i);
            if (child instanceof TextView && name.equals(((TextView) child).getText().toString())) {
                return child;
            }
        }
        return null;
    }

    @Test
    public void interestsArePickedInTheSelectorAndRemovedAsChips() {
        signIn("541", "tina@example.org");
        ProfileActivity profile = openProfile();

        profile.findViewById(R.id.layout_add_interests).performClick();
        Intent open = shadowOf(profile).getNextStartedActivity();
        assertEquals(HobbiesSelectorActivity.class.getName(), open.getComponent().getClassName());
        // Builds the selector from the captured intent, so it receives the same extras the profile
        // sent.
        HobbiesSelectorActivity selector = Robolectric.buildActivity(HobbiesSelectorActivity.class, open).setup().get();
        ViewGroup offered = selector.findViewById(R.id.interest_container);
        Wait.framesUntil(10_000, () -> chip(offered, "Yoga") != null);
        touchUp(chip(offered, "Yoga"), 1);
        touchUp(chip(offered, "Running"), 1);
        // Backing out lets the selector set its result intent. That intent is then delivered to
        // the profile with RESULT_OK under the original request intent.
        selector.onBackPressed();
        shadowOf(profile).receiveResult(open, Activity.RESULT_OK, shadowOf(selector).getResultIntent());

        ViewGroup mine = profile.findViewById(R.id.profile_hobbies);
        Wait.framesUntil(10_000, () -> chip(mine, "Yoga") != null && chip(mine, "Running") != null);
        // Checks the stored profile, not only the chips, after both picks.
        assertEquals(Arrays.asList(1, 2), component().getProfileEditor().getProfile().toBlocking().first().getProfileInfo().getHobbies());

        // An x of 100000 lies far to the right of the x of 1 used for picking; the test relies on
        // this touch removing the chip.
        touchUp(chip(mine, "Yoga"), 100000);
        Wait.framesUntil(10_000, () -> chip(mine, "Yoga") == null);
        assertEquals(Arrays.asList(1), component().getProfileEditor().getProfile().toBlocking().first().getProfileInfo().getHobbies());
    }
}
