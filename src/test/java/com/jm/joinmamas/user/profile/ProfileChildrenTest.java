/*
 * Drives the profile screen under Robolectric against the shared test backend. A signed-in user
 * adds a child through the name dialog, the birth-date picker and the gender radio, saves it, and
 * then deletes it through a confirm dialog. Each step is checked twice: once by finding the
 * child's row in the recycler, and once by reading the children from the profile editor, so the
 * list and the stored profile must agree. The waits poll the recycler with row(), which returns
 * null until a matching row exists.
 */
package com.jm.joinmamas.user.profile;

import static com.jm.joinmamas.testing.SignIn.component;
import static com.jm.joinmamas.testing.SignIn.signIn;
import static com.jm.joinmamas.user.profile.ProfileScreen.openProfile;
import static com.jm.joinmamas.user.profile.ProfileScreen.pickDate;
import static com.jm.joinmamas.user.profile.ProfileScreen.pressOk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jm.joinmamas.R;
import com.jm.joinmamas.testing.TestBackend;
import com.jm.joinmamas.testing.Wait;
import com.jm.joinmamas.user.model.profile.ProfileChildren;
import com.jm.joinmamas.user.profile.ui.view.ProfileActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A child is added with a name and a birth date, then deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileChildrenTest {

    /**
     * Calls TestBackend.get() once before the tests, so the shared backend exists before signIn
     * uses it.
     */
    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    /**
     * Matches either a row that is itself a TextView with exactly this text, such as the "Add a
     * child" entry, or a row whose name view starts with the text plus a comma. Because && binds
     * before ||, these are two separate tests. For "Mia", a name view reading "Mia, ..." matches,
     * while "Mia" alone or "Miana, ..." does not.
     */
    private static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View name = row.findViewById(R.id.item_profile_child_name);
            if (row instanceof TextView && text.equals(((TextView) row).getText().toString())
                    || name instanceof TextView && ((TextView) name).getText().toString().startsWith(text + ",")) {
                return row;
            }
        }
        // Null means no row matches. The waits below treat null as not yet shown, and the final
        // wait treats it as deleted.
        return null;
    }

    /**
     * Reads the current profile by blocking on the editor's first emission, so the assertions see
     * the stored children rather than the screen.
     */
    private static ProfileChildren children() {
        return component().getProfileEditor().getProfile().toBlocking().first().getProfileChildren();
    }

    @Test
    public void aChildIsAddedNamedBornAndDeleted() {
        signIn("551", "gala@example.org");
        ProfileActivity activity = openProfile();
        ViewGroup list = activity.findViewById(R.id.recycler);

        // The recycler fills in after loading, so the test polls for the add entry before clicking
        // it.
        Wait.framesUntil(10_000, () -> row(list, "Add a child") != null);
        row(list, "Add a child").performClick();
        Wait.framesUntil(10_000, () -> activity.findViewById(R.id.item_profile_child_name_layout) != null);

        activity.findViewById(R.id.item_profile_child_name_layout).performClick();
        // Runs pending main-looper work, so the dialog fragment's transaction is committed before
        // the fragment is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        android.support.v4.app.Fragment nameDialog = activity.getSupportFragmentManager().findFragmentByTag("ChildNameDialog");
        ((EditText) nameDialog.getView().findViewById(R.id.dialog_edit)).setText("Mia");
        pressOk(activity, "ChildNameDialog");

        activity.findViewById(R.id.item_profile_child_birth_layout).performClick();
        // The month argument counts from 0.
        pickDate(activity, "ChildBirthDialog", 2020, 4, 17);
        activity.findViewById(R.id.radio_female).performClick();
        activity.findViewById(R.id.item_profile_child_save).performClick();

        Wait.framesUntil(10_000, () -> row(list, "Mia") != null);
        // Only the first entry is checked, so this assumes the user had no children before.
        assertEquals("Mia", children().getChildrenList().get(0).getFirstName());

        row(list, "Mia").performClick();
        Wait.framesUntil(10_000, () -> activity.findViewById(R.id.item_profile_child_delete) != null);
        activity.findViewById(R.id.item_profile_child_delete).performClick();
        pressOk(activity, "ChildRemoveDialog");

        // Waiting for null confirms the row is gone before the stored list is checked for
        // emptiness.
        Wait.framesUntil(10_000, () -> row(list, "Mia") == null);
        assertTrue(children().getChildrenList().isEmpty());
    }
}
