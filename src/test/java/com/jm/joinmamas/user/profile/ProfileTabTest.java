/*
 * Robolectric tests of the profile tab's own fields, driven through the profile activity against
 * the test backend. Values are entered through views or the shared pickDate helper, using the
 * dialog tags "DatePick" and "PegnantPick". Results are read back from the locally edited profile
 * through the profile editor, or from the latest toast for refused input. Rejected dates must
 * leave the stored value unset, and accepted ones must appear in the on-screen labels.
 */
package com.jm.joinmamas.user.profile;

import static com.jm.joinmamas.testing.SignIn.component;
import static com.jm.joinmamas.testing.SignIn.signIn;
import static com.jm.joinmamas.user.profile.ProfileScreen.openProfile;
import static com.jm.joinmamas.user.profile.ProfileScreen.pickDate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.jm.joinmamas.R;
import com.jm.joinmamas.testing.TestBackend;
import com.jm.joinmamas.testing.Wait;
import com.jm.joinmamas.user.profile.logic.ProfileEditableModel;
import com.jm.joinmamas.user.profile.ui.view.ProfileActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Date;

/**
 * The profile tab's own fields: what it shows, about me, birth date and pregnancy.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTabTest {

    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    /**
     * Goes back the given years and then one more day, so the anniversary has just passed and the
     * whole count is reached: yearsAgo(30) gives a date the screen shows as "30 years".
     */
    private static Date yearsAgo(int years) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -years);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar.getTime();
    }

    private static ProfileEditableModel localProfile() {
        // The first emission of the profile editor, that is, the local model with its unsaved
        // edits rather than the backend's copy.
        return component().getProfileEditor().getProfile().toBlocking().first();
    }

    @Test
    public void showsTheProfileFromTheBackendWithTheLocalEdits() {
        String id = signIn("501", "vera@example.org");
        // The first sign-in only supplies the id. The second sign-in, with the same credentials,
        // comes after the backend change, so the profile it loads carries the new about text.
        TestBackend.get().setAbout(id, "Mum of twins");
        signIn("501", "vera@example.org");
        // Set only through the local editor, never on the backend, so the screen must show backend
        // data and local edits together.
        component().getProfileEditor().setProfileBirthDate(yearsAgo(30));

        ProfileActivity activity = openProfile();

        EditText about = activity.findViewById(R.id.profile_about);
        TextView birth = activity.findViewById(R.id.profile_birth_date);
        // The about text comes from the load and is awaited; the birth label is asserted right
        // after it.
        Wait.framesUntil(10_000, () -> "Mum of twins".equals(about.getText().toString()));
        assertEquals("30 years", birth.getText().toString());
    }

    @Test
    public void aboutMeIsKeptLocallyAsItIsTyped() {
        signIn("502", "olga@example.org");
        ProfileActivity activity = openProfile();

        EditText about = activity.findViewById(R.id.profile_about);
        // No save step follows, so the assertion shows that typing reaches the local model at
        // once.
        about.setText("Looking for walks in the park");

        assertEquals("Looking for walks in the park", localProfile().getProfileInfo().getAbout());
    }

    @Test
    public void aBirthDateInTheFutureIsRefusedWithItsMessage() {
        signIn("503", "nina@example.org");
        ProfileActivity activity = openProfile();

        activity.findViewById(R.id.profile_birth_date_layout).performClick();
        // Month 0 is January, as in Calendar, so this picks 1 January 2100, a future date: the
        // invalid-date toast is shown and the birth date stays null.
        pickDate(activity, "DatePick", 2100, 0, 1);

        assertEquals(activity.getString(R.string.profile_children_edit_birth_invalid), ShadowToast.getTextOfLatestToast());
        assertNull(localProfile().getProfileInfo().getBirthDate());
    }

    @Test
    public void anAgeUnderTwelveIsRefusedAndAnAdultBirthDateShowsTheAge() {
        signIn("504", "ira@example.org");
        ProfileActivity activity = openProfile();
        TextView birth = activity.findViewById(R.id.profile_birth_date);

        activity.findViewById(R.id.profile_birth_date_layout).performClick();
        Calendar child = Calendar.getInstance();
        child.add(Calendar.YEAR, -5);
        // 1 January five years back gives a child's age, which is refused with the too-young
        // message.
        pickDate(activity, "DatePick", child.get(Calendar.YEAR), 0, 1);
        assertEquals(activity.getString(R.string.profile_children_edit_birth_too_young), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.profile_birth_date_layout).performClick();
        // 1 January of the year 31 years back; the wait accepts either "31 years" or "30 years" as
        // the resulting label.
        pickDate(activity, "DatePick", Calendar.getInstance().get(Calendar.YEAR) - 31, 0, 1);
        Wait.framesUntil(10_000, () -> birth.getText().toString().equals("31 years") || birth.getText().toString().equals("30 years"));
        assertTrue(localProfile().getProfileInfo().getBirthDate() != null);
    }

    @Test
    public void pregnancyTakesADueDateInTheFutureOnly() {
        signIn("505", "lena@example.org");
        ProfileActivity activity = openProfile();
        View picker = activity.findViewById(R.id.profile_pregnancy_picker);
        TextView week = activity.findViewById(R.id.profile_pregnancy_date);
        CompoundButton pregnant = activity.findViewById(R.id.profile_pregnancy_switch);

        // The switch only marks the shown model, so a load still running redraws it off: tap again then, as a user would.
        Wait.framesUntil(10_000, () -> {
            if (!pregnant.isChecked()) {
                pregnant.performClick();
                return false;
            }
            // Once the switch holds, polling continues until the due-date picker row is shown.
            return picker.getVisibility() == View.VISIBLE;
        });

        activity.findViewById(R.id.profile_pregnancy_layout).performClick();
        // 2001 lies in the past, so the due date is refused with its toast.
        pickDate(activity, "PegnantPick", 2001, 0, 1);
        assertEquals(activity.getString(R.string.profile_pregnancy_invalid_date), ShadowToast.getTextOfLatestToast());

        Calendar due = Calendar.getInstance();
        // Seventy days ahead is in the future. Calendar's month is already zero-based, as pickDate
        // takes it, so the accepted date fills a label that starts with the "week" string.
        due.add(Calendar.DAY_OF_MONTH, 70);
        activity.findViewById(R.id.profile_pregnancy_layout).performClick();
        pickDate(activity, "PegnantPick", due.get(Calendar.YEAR), due.get(Calendar.MONTH), due.get(Calendar.DAY_OF_MONTH));

        Wait.framesUntil(10_000, () -> week.getText().toString().startsWith(activity.getString(R.string.week)));
        assertTrue(localProfile().getProfileInfo().getEstimatedBirthDate() != null);
    }
}
