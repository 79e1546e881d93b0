/*
 * Covers the unsaved-edits bar of the profile screen against the test backend. Typing in the about
 * field shows the bar, and saving sends the text to the backend, where it lands in the
 * interests_string field. An unchanged profile shows no bar. Discarding through the confirm dialog
 * restores the stored text. Leaving for the home tab with edits open asks first; on OK it finishes
 * the profile, drops the edit and starts the home screen.
 */
package com.jm.joinmamas.user.profile;

import static com.jm.joinmamas.testing.SignIn.component;
import static com.jm.joinmamas.testing.SignIn.signIn;
import static com.jm.joinmamas.user.profile.ProfileScreen.openProfile;
import static com.jm.joinmamas.user.profile.ProfileScreen.pressOk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.jm.joinmamas.R;
import com.jm.joinmamas.home.ui.view.HomeActivity;
import com.jm.joinmamas.testing.TestBackend;
import com.jm.joinmamas.testing.Wait;
import com.jm.joinmamas.user.profile.ui.view.ProfileActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Saving or discarding the edits, and the question when the tab is left with edits unsaved.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileSaveTest {

    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    @Test
    public void saveSendsTheEditsToTheBackend() {
        String id = signIn("521", "alla@example.org");
        ProfileActivity activity = openProfile();
        View saver = activity.findViewById(R.id.profile_saver_root);

        ((EditText) activity.findViewById(R.id.profile_about)).setText("Two boys, one dog");
        // Save is pressed only once the bar is shown, that is, after the change has been
        // registered.
        Wait.framesUntil(10_000, () -> saver.getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.profile_save).performClick();

        // Success is detected from the toast text; the backend record is read only afterwards.
        Wait.framesUntil(10_000, () -> activity.getString(R.string.profile_saved_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Two boys, one dog", TestBackend.get().user(id).get("interests_string").getAsString());
    }

    @Test
    public void anUnchangedProfileShowsNoSaveBar() {
        signIn();
        View saver = openProfile().findViewById(R.id.profile_saver_root);

        // Not VISIBLE covers both GONE and INVISIBLE.
        assertNotEquals(View.VISIBLE, saver.getVisibility());
    }

    @Test
    public void discardBringsBackTheSavedProfile() {
        String id = signIn("522", "yana@example.org");
        // The stored text is set between two sign-ins, so the second one starts from the saved
        // about text that discard must bring back.
        TestBackend.get().setAbout(id, "Saved text");
        signIn("522", "yana@example.org");
        ProfileActivity activity = openProfile();
        EditText about = activity.findViewById(R.id.profile_about);
        Wait.framesUntil(10_000, () -> "Saved text".equals(about.getText().toString()));

        about.setText("Unsaved text");
        activity.findViewById(R.id.profile_restore).performClick();
        // Discard asks for confirmation under the tag confirm_exit; nothing is restored until OK
        // is pressed.
        pressOk(activity, "confirm_exit");

        Wait.framesUntil(10_000, () -> "Saved text".equals(about.getText().toString()));
    }

    @Test
    public void leavingTheTabWithEditsAsksFirst() {
        signIn("523", "dina@example.org");
        ProfileActivity activity = openProfile();
        View saver = activity.findViewById(R.id.profile_saver_root);

        ((EditText) activity.findViewById(R.id.profile_about)).setText("Half written");
        Wait.framesUntil(10_000, () -> saver.getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.bottom_menu_item_home).performClick();
        // The home click must not leave at once: the save_or_not dialog appears and the activity
        // keeps running.
        Wait.framesUntil(10_000, () -> activity.getSupportFragmentManager().findFragmentByTag("save_or_not") != null);
        assertFalse(activity.isFinishing());

        pressOk(activity, "save_or_not");
        assertTrue(activity.isFinishing());
        // The editor's about text no longer equals the unsaved text, so OK here drops the edit
        // instead of keeping it.
        Wait.framesUntil(10_000, () -> !"Half written".equals(component().getProfileEditor().getProfile()
                .toBlocking().first().getProfileInfo().getAbout()));
        // The next started activity must be the home screen.
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
