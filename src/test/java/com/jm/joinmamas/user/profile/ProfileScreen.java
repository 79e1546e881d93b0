package com.jm.joinmamas.user.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.jm.joinmamas.R;
import com.jm.joinmamas.testing.Wait;
import com.jm.joinmamas.user.profile.ui.view.ProfileActivity;

import org.robolectric.Robolectric;

import unnamed.DatePickerFragment;

/**
 * What the profile tests share: the profile tab opened, a date picked and a dialog's OK pressed.
 */
final class ProfileScreen {

    private ProfileScreen() {
    }

    /**
     * Opens the profile tab and waits until the profile is shown.
     */
    static ProfileActivity openProfile() {
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.profile_name);
        Wait.framesUntil(10_000, () -> name.getText().length() > 0);
        return activity;
    }

    /**
     * Picks a date in the date picker shown under the tag (month from 0) and presses OK.
     */
    static void pickDate(android.support.v4.app.FragmentActivity activity, String tag, int year, int month, int day) {
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerFragment picker = (DatePickerFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        DatePickerDialog dialog = (DatePickerDialog) picker.getDialog();
        dialog.getDatePicker().updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Presses OK in the app's own confirm dialog shown under the tag.
     */
    static void pressOk(android.support.v4.app.FragmentActivity activity, String tag) {
        Wait.framesUntil(10_000, () -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        android.support.v4.app.Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(tag);
        dialog.getView().findViewById(R.id.dialog_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
