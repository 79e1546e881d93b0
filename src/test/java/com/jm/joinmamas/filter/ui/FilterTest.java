/*
 * Robolectric tests of FilterActivity, signing in at fixed coordinates and using the mamas test
 * helpers for taps, idling and waiting at a location. Each test opens the filter through
 * openFilter, which returns only after the location has resolved. Each test then drives one
 * control: the children range dialog, an interest checkbox, the home-location actions or the
 * search button. Persistence is checked through a newly opened filter, the app component's filter
 * manager or the backend's user record.
 */
package com.jm.joinmamas.filter.ui;

import static com.jm.joinmamas.mamas.MamasTestSupport.backend;
import static com.jm.joinmamas.mamas.MamasTestSupport.tap;
import static com.jm.joinmamas.mamas.MamasTestSupport.idle;
import static com.jm.joinmamas.mamas.MamasTestSupport.signInAt;
import static com.jm.joinmamas.mamas.MamasTestSupport.waitAt;
import static com.jm.joinmamas.testing.SignIn.component;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.appyvet.rangebar.RangeBar;
import com.google.gson.JsonObject;
import com.jm.joinmamas.R;
import com.jm.joinmamas.filter.model.CheckboxItemDto;
import com.jm.joinmamas.filter.ui.view.FilterActivity;
import com.jm.joinmamas.testing.Wait;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The search filter, started directly as nothing in the app opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterTest {

    /**
     * Used both for signing in and for every waitAt, so the filter always resolves to the same
     * place.
     */
    private static final double LAT = 47.37;
    private static final double LNG = 8.54;

    @BeforeClass
    public static void pointTheAppAtTheBackend() {
        backend();
    }

    /**
     * Returns only once the location progress view is no longer visible and the location text is
     * non-empty. Tests therefore never act on a filter that is still locating.
     */
    private static FilterActivity openFilter() {
        FilterActivity activity = Robolectric.buildActivity(FilterActivity.class).setup().get();
        waitAt(LAT, LNG, () -> activity.findViewById(R.id.filter_location_progress).getVisibility() != View.VISIBLE
                && ((TextView) activity.findViewById(R.id.filter_location)).getText().length() > 0);
        return activity;
    }

    @Test
    public void childrenAgesAndGenderComeFromTheRangeDialogAndAreKept() {
        signInAt(LAT, LNG);
        FilterActivity activity = openFilter();

        // Tapping the second children-type option opens a dialog fragment tagged "range"; idling
        // lets the fragment transaction run before it is looked up.
        tap(activity.findViewById(R.id.filter_group_children_types_item2));
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("range");
        // The dialog's root view is reached through its range bar so the pins, the checkbox and
        // the OK button can be found in one view tree.
        View content = dialog.getDialog().findViewById(R.id.range_bar).getRootView();
        ((RangeBar) content.findViewById(R.id.range_bar)).setRangePinsByIndices(1, 3);
        ((CheckBox) content.findViewById(R.id.range_child_female)).setChecked(true);
        tap(content.findViewById(R.id.dialog_ok));

        // Pin indices 1 and 3 are expected to show as the ages 2 and 6 in the option's label.
        String ages = activity.getString(R.string.filter_children_type_born2, 2, 6);
        RadioButton born = (RadioButton) activity.findViewById(R.id.filter_group_children_types_item2);
        Wait.until(10_000, () -> born.getText().toString().equals(ages));
        assertTrue(born.isChecked());

        // A newly built activity showing the same label proves the choice outlived the first
        // activity.
        FilterActivity again = openFilter();
        assertEquals(ages, ((TextView) again.findViewById(R.id.filter_group_children_types_item2)).getText().toString());
    }

    @Test
    public void anInterestTickedIsKeptInTheFilter() {
        signInAt(LAT, LNG);
        FilterActivity activity = openFilter();
        // The interest rows sit in a RecyclerView nested inside the filter_interests container;
        // the wait lets them bind before the first row is read.
        RecyclerView rows = (RecyclerView) activity.findViewById(R.id.filter_interests).findViewById(R.id.recycler);
        Wait.until(10_000, () -> rows.getChildCount() > 0);
        View first = rows.getChildAt(0);
        // The title is captured before the tap so the matching item can be found in the filter
        // manager afterwards.
        String title = ((CheckBox) first.findViewById(R.id.checkbox)).getText().toString();

        tap(first);

        // Polls the filter manager's interests for the tapped title and returns its checked state;
        // an absent title counts as not yet.
        Wait.until(10_000, () -> {
            for (CheckboxItemDto item : component().getFilterManager().getInterests()) {
                if (item.getCheckboxItem().getTitle().equals(title)) {
                    return item.isChecked();
                }
            }
            return false;
        });
    }

    @Test
    public void theCurrentLocationIsSavedAsHomeAndTheHomeLocationCanBeChosen() {
        // signInAt returns the signed-in user's id, used to read the user's record on the backend.
        String me = signInAt(LAT, LNG);
        FilterActivity activity = openFilter();

        tap(activity.findViewById(R.id.filter_save_as_home));
        // Saving as home writes the current location to the user record. The wait passes once the
        // stored latitude is within 0.0001 of LAT and the progress view has hidden.
        waitAt(LAT, LNG, () -> {
            JsonObject user = backend().user(me);
            return user.has("latitude") && Math.abs(user.get("latitude").getAsDouble() - LAT) < 0.0001
                    && activity.findViewById(R.id.filter_location_progress).getVisibility() != View.VISIBLE;
        });

        tap(activity.findViewById(R.id.filter_location_dropdown));
        idle();
        View menu = null;
        // The dropdown opens in its own window, so every window the window manager holds is
        // searched. If several contain the item, the last one wins.
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            if (window.findViewById(R.id.filter_dropdown_menu_item_2) != null) {
                menu = window;
            }
        }
        tap(menu.findViewById(R.id.filter_dropdown_menu_item_2));
        TextView origin = (TextView) activity.findViewById(R.id.filter_search_nearby);
        Wait.until(10_000, () -> origin.getText().toString()
                .equals(activity.getString(R.string.filter_location_origin_profile)));
    }

    @Test
    public void searchAppliesTheFilterAndCloses() {
        signInAt(LAT, LNG);
        FilterActivity activity = openFilter();

        // Search should close the filter with RESULT_OK so the caller applies it.
        tap(activity.findViewById(R.id.filter_button_search));
        idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
