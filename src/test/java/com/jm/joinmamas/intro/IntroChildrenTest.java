/*
 * Robolectric tests of the child step of IntroActivity. Each test jumps the pager to page 3,
 * enters child details through the views and the ChildBirthDialog date picker, and reads the
 * result back from the profile editor model held by the app component. The kept children stay null
 * until a valid entry is made, and a future birth date is refused with a toast.
 */
package com.jm.joinmamas.intro;

import static com.jm.joinmamas.testing.SignIn.component;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.jm.joinmamas.R;
import com.jm.joinmamas.intro.ui.view.IntroActivity;
import com.jm.joinmamas.matching.api.entity.Children;
import com.jm.joinmamas.testing.TestBackend;
import com.jm.joinmamas.testing.Wait;
import com.jm.joinmamas.user.model.profile.Gender;
import com.jm.joinmamas.user.model.profile.ProfileChildren;
import com.jm.joinmamas.utils.JmDateUtils;

import java.util.Calendar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IntroChildrenTest {

    @BeforeClass
    public static void pointTheAppAtTheBackend() {
        // Only the side effect of this call matters; the returned backend is not kept.
        TestBackend.get();
    }

    private static ProfileChildren keptChildren() {
        // Null until a valid child entry exists, which both tests rely on.
        return component().getProfileEditor().getModel().getProfileChildren();
    }

    @Test
    public void aChildWithNameGenderAndBirthDateIsKeptInTheProfile() {
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.intro_pager)).setCurrentItem(3, false);
        idle();

        ((EditText) activity.findViewById(R.id.intro_child_edit_name)).setText("Mia");
        // The wait polls until the name entry has created the kept children, which guards the
        // get(0) below.
        Wait.until(10_000, () -> keptChildren() != null);
        activity.findViewById(R.id.intro_child_gender_female).performClick();
        activity.findViewById(R.id.intro_child_container_birth).performClick();
        idle();
        // The picker is a DialogFragment tagged ChildBirthDialog, present after the click and the
        // idle.
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ChildBirthDialog");
        DatePickerDialog dialog = (DatePickerDialog) picker.getDialog();
        // updateDate sets the picker, and the positive button hands that date to the app's
        // listener.
        dialog.getDatePicker().updateDate(2019, Calendar.MAY, 12);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        Children child = keptChildren().getChildrenList().get(0);
        assertEquals("Mia", child.getFirstName());
        assertEquals(Gender.FEMALE, child.getGender());
        Calendar birth = Calendar.getInstance();
        birth.setTime(child.getBirthDate());
        assertEquals(2019, birth.get(Calendar.YEAR));
        assertEquals(Calendar.MAY, birth.get(Calendar.MONTH));
        assertEquals(12, birth.get(Calendar.DAY_OF_MONTH));
        // The shown date must be the app's full-date format of the kept value, and the caption
        // switches to the born text.
        assertEquals(JmDateUtils.formatFullDate(child.getBirthDate()),
                ((TextView) activity.findViewById(R.id.intro_child_birth_date)).getText().toString());
        assertEquals(activity.getString(R.string.profile_children_edit_born),
                ((TextView) activity.findViewById(R.id.intro_child_birth_caption)).getText().toString());
    }

    @Test
    public void aBirthDateInTheFutureIsRefused() {
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.intro_pager)).setCurrentItem(3, false);
        idle();

        activity.findViewById(R.id.intro_child_container_birth).performClick();
        idle();
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ChildBirthDialog");
        DatePickerDialog dialog = (DatePickerDialog) picker.getDialog();
        // January 1 of next year is in the future whatever today's date is.
        dialog.getDatePicker().updateDate(Calendar.getInstance().get(Calendar.YEAR) + 1, Calendar.JANUARY, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals(activity.getString(R.string.profile_children_edit_birth_invalid), ShadowToast.getTextOfLatestToast());
        // The refused date leaves the kept children null.
        assertNull(keptChildren());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
