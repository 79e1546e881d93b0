/*
 * Tests the list page of the Mamas tab: ordering by distance, paging, online status across time
 * zones, the toolbar count, card and meet taps, location granted late, view-time logging, and
 * surviving recreation. Mums are seeded as pregnant 30-year-olds at chosen coordinates, and each
 * test places them in a city of its own so that results from other tests stay out of range. Rows
 * are read in two ways: from the adapter's items, which include rows scrolled out of sight, and
 * from the laid-out child views, which hold only the rows on screen. Outcomes are also checked in
 * the recommendation event log.
 */
package com.jm.joinmamas.matching.ui;

import static com.jm.joinmamas.mamas.MamasTestSupport.allowLocation;
import static com.jm.joinmamas.mamas.MamasTestSupport.answerPermissions;
import static com.jm.joinmamas.mamas.MamasTestSupport.backend;
import static com.jm.joinmamas.mamas.MamasTestSupport.tap;
import static com.jm.joinmamas.mamas.MamasTestSupport.idle;
import static com.jm.joinmamas.mamas.MamasTestSupport.logged;
import static com.jm.joinmamas.mamas.MamasTestSupport.monthsAhead;
import static com.jm.joinmamas.mamas.MamasTestSupport.signInAt;
import static com.jm.joinmamas.mamas.MamasTestSupport.waitAt;
import static com.jm.joinmamas.mamas.MamasTestSupport.yearsAgo;
import static com.jm.joinmamas.testing.SignIn.component;
import static com.jm.joinmamas.testing.SignIn.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jm.joinmamas.R;
import com.jm.joinmamas.base.ui.recyclerview.adapter.PagingRecyclerViewAdapter;
import com.google.gson.JsonObject;
import com.jm.joinmamas.chat.ui.viewmodel.ChatUserInfoViewModel;
import com.jm.joinmamas.mamas.ui.view.MamasActivity;
import com.jm.joinmamas.matching.api.entity.User;
import com.jm.joinmamas.matching.api.entity.UserData;
import com.jm.joinmamas.matching.ui.viewmodel.UserViewModel;
import com.jm.joinmamas.placeselector.PlacesGeocoder;
import com.jm.joinmamas.testing.Wait;
import com.jm.joinmamas.user.fulluserinfo.ui.view.FullUserInfoActivity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import standin.backend.BackendStandIn;

/**
 * The list page of the Mamas tab. Each test seeds its mums in a city of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchingListTest {

    @BeforeClass
    public static void pointTheAppAtTheBackend() {
        backend();
    }

    /**
     * Adds a 30-year-old mum who is due in four months and returns the id the backend gave her.
     */
    static String pregnantMum(String first, String last, double latitude, double longitude) {
        BackendStandIn backend = backend();
        String id = backend.addUser(first, last, latitude, longitude, yearsAgo(30));
        backend.setPregnant(id, monthsAhead(4));
        return id;
    }

    static RecyclerView list(MamasActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.list);
    }

    /**
     * Counts 0 while the list or its adapter does not exist yet, so waits can poll it before the
     * page is built.
     */
    static int rows(MamasActivity activity) {
        RecyclerView list = list(activity);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * The names of the mums in the list, those scrolled out of sight too.
     */
    static List<String> listedNames(MamasActivity activity) {
        // Reads the adapter's items rather than the views, so rows scrolled out of sight count
        // too; items other than UserViewModel are skipped.
        List<String> names = new ArrayList<>();
        RecyclerView list = list(activity);
        if (list != null && list.getAdapter() instanceof PagingRecyclerViewAdapter) {
            for (Object item : ((PagingRecyclerViewAdapter) list.getAdapter()).getItems()) {
                if (item instanceof UserViewModel) {
                    names.add(((UserViewModel) item).getName() + " " + ((UserViewModel) item).getSurname());
                }
            }
        }
        return names;
    }

    /**
     * Only laid-out children are read, so this reflects what is on screen, taking each row's name
     * view text.
     */
    static List<String> shownNames(MamasActivity activity) {
        RecyclerView list = list(activity);
        List<String> names = new ArrayList<>();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View name = list.getChildAt(i).findViewById(R.id.name);
            if (name != null) {
                names.add(((TextView) name).getText().toString());
            }
        }
        return names;
    }

    static MamasActivity openMamas() {
        return Robolectric.buildActivity(MamasActivity.class).setup().get();
    }

    /**
     * Returns the first serializable extra of the wanted type, whatever its key, and fails the
     * test when there is none.
     */
    @SuppressWarnings("unchecked")
    static <T> T extraOfType(Intent intent, Class<T> type) {
        for (String key : intent.getExtras().keySet()) {
            Serializable value = intent.getSerializableExtra(key);
            if (type.isInstance(value)) {
                return (T) value;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + intent);
    }

    /**
     * Only this test needs place names, so only it installs the geocoder shadow.
     */
    @Test
    @Config(shadows = PlacesGeocoder.class)
    public void theMumsNearMeAreListedNearestFirst() {
        BackendStandIn backend = backend();
        PlacesGeocoder.clear();
        PlacesGeocoder.add("Alexanderplatz", "Berlin", 52.52, 13.405);
        // Olga is about 0.0001 degrees away, Irina about 0.04, and the third mum is in Munich,
        // about 4.4 degrees south, which is far enough to be left out.
        String olga = pregnantMum("Olga", "Near", 52.5201, 13.4051);
        backend.setAbout(olga, "Two boys and a dog");
        pregnantMum("Irina", "Further", 52.56, 13.45);
        pregnantMum("Far", "Away", 48.13, 11.58);
        signInAt(52.52, 13.405);

        MamasActivity activity = openMamas();

        // At least the two Berlin mums must be loaded before the order is checked.
        Wait.until(10_000, () -> listedNames(activity).size() >= 2);
        List<String> names = listedNames(activity);
        assertEquals("Olga Near", names.get(0));
        assertTrue(names.contains("Irina Further"));
        assertFalse(names.contains("Far Away"));
        assertEquals("Olga Near", shownNames(activity).get(0));
        // Child 0 is Olga's card, as asserted just above, so its about text is her own.
        TextView about = (TextView) list(activity).getChildAt(0).findViewById(R.id.about);
        assertEquals("Two boys and a dog", about.getText().toString());
        Wait.until(10_000, () -> ((TextView) list(activity).getChildAt(0).findViewById(R.id.location_text))
                .getText().toString().startsWith("Berlin, Germany"));
        assertTrue(logged("find7"));
    }

    @Test
    public void moreMumsLoadOnScrollingAndFromTheExpandCard() {
        // 45 mums, each 0.0005 degrees further north, so their distances differ and all are near
        // the sign-in place.
        for (int i = 0; i < 45; i++) {
            pregnantMum("Madre" + i, "Madrid", 40.42 + i * 0.0005, -3.70);
        }
        signInAt(40.42, -3.70);
        MamasActivity activity = openMamas();
        // The first page holds 20 rows, scrolling to the end loads 20 more, and the expand card
        // loads the last 5.
        Wait.until(10_000, () -> rows(activity) == 20);

        list(activity).scrollBy(0, 100000);
        Wait.until(10_000, () -> rows(activity) == 40);

        tap(activity.findViewById(R.id.more_matches_btn_expand));
        Wait.until(10_000, () -> rows(activity) == 45);
    }

    @Test
    public void aMumLastSeenTwoHoursAgoIsNotOnlineInAnyTimeZone() {
        // The default zone is switched to Moscow and restored in finally, so the other tests still
        // run in the usual zone.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Moscow"));
        try {
            JsonObject json = backend().user(pregnantMum("Vera", "Orlova", 55.75, 37.62));
            SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            utc.setTimeZone(TimeZone.getTimeZone("UTC"));
            // The timestamp is written in UTC with a literal Z. Read as UTC it means two hours
            // ago. Read as Moscow time (UTC+3), a 10:00 UTC stamp would become 07:00 UTC, giving
            // "5 hours ago" instead.
            json.addProperty("last_seen_date", utc.format(new Date(System.currentTimeMillis() - 2 * 3600_000L)));
            // The JSON goes through the app's own Gson and matching mapper, so the status is
            // tested without any screen.
            User user = component().getGson().fromJson(json, User.class);
            UserViewModel mum = component().getMatchingMapper()
                    .mapUsers(Collections.singletonList(new UserData(user, null)), Collections.emptyList()).get(0);

            assertFalse(mum.isOnline());
            assertEquals("2 hours ago", mum.getLastSeenOnlineStr());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void theToolbarCountsTheResults() {
        // Three mums 0.001 degrees apart, so the toolbar should read "3 results".
        for (int i = 0; i < 3; i++) {
            pregnantMum("Mamma" + i, "Roma", 41.90 + i * 0.001, 12.50);
        }
        signInAt(41.90, 12.50);
        MamasActivity activity = openMamas();

        TextView title = (TextView) activity.findViewById(R.id.text_view_title_toolbar);
        Wait.until(10_000, () -> title.getText().toString().equals("3 results"));
    }

    @Test
    public void aCardOpensTheMumsFullProfile() {
        pregnantMum("Camille", "Paris", 48.851, 2.351);
        signInAt(48.85, 2.35);
        MamasActivity activity = openMamas();
        Wait.until(10_000, () -> shownNames(activity).contains("Camille Paris"));

        // The tap lands on row 0's card container; Camille is the only mum seeded near Paris.
        tap(list(activity).getChildAt(0).findViewById(R.id.view_holder_container));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullUserInfoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Camille", extraOfType(started, UserViewModel.class).getName());
        Wait.until(10_000, () -> logged("contact1"));
    }

    @Test
    public void meetOpensAChatWithTheIceBreaker() {
        pregnantMum("Anna", "Wien", 48.211, 16.371);
        signInAt(48.21, 16.37);
        MamasActivity activity = openMamas();
        Wait.until(10_000, () -> shownNames(activity).contains("Anna Wien"));

        tap(list(activity).getChildAt(0).findViewById(R.id.usercard_btn_meet));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.jm.joinmamas.chat.ui.view.ChatActivity", started.getComponent().getClassName());
        ChatUserInfoViewModel chat = extraOfType(started, ChatUserInfoViewModel.class);
        assertEquals("Anna Wien", chat.getFormattedName());
        // Anna is about 0.001 degrees away, so the expected text joins the near-distance opening
        // with the first ending.
        assertEquals(activity.getString(R.string.ice_breaker_distance_near_beginning)
                + activity.getString(R.string.ice_breaker_ending_1), chat.getIceBreakerText());
        Wait.until(10_000, () -> logged("contact10"));
    }

    @Test
    public void aLocationGrantedOnTheSpotReloadsTheListWhereIAm() {
        pregnantMum("Jana", "Praha", 50.081, 14.441);
        // Location is denied before sign-in, so the list page asks for it once it opens.
        allowLocation(false);
        signIn();
        MamasActivity activity = openMamas();
        Wait.until(10_000, () -> {
            return shadowOf(activity).getLastRequestedPermission() != null;
        });

        answerPermissions(activity, true);

        // Fixes at Prague start only after the grant, so Jana can appear only when the list
        // reloads at the device's place.
        waitAt(50.08, 14.44, () -> listedNames(activity).contains("Jana Praha"));
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void aCardScrolledAwayLogsHowLongItWasSeen() throws InterruptedException {
        for (int i = 0; i < 12; i++) {
            pregnantMum("Maria" + i, "Lisboa", 38.72 + i * 0.0005, -9.14);
        }
        signInAt(38.72, -9.14);
        MamasActivity activity = openMamas();
        Wait.until(10_000, () -> rows(activity) == 12);

        // A 1-pixel scroll, a 30 ms pause, then a long scroll, so the first cards were visible for
        // a measurable time before they leave the screen.
        list(activity).scrollBy(0, 1);
        Thread.sleep(30);
        list(activity).scrollBy(0, 100000);

        Wait.until(10_000, () -> logged("find8"));
    }

    @Test
    public void theListIsKeptWhenTheScreenComesBack() {
        pregnantMum("Kasia", "Warszawa", 52.231, 21.011);
        signInAt(52.23, 21.01);
        ActivityController<MamasActivity> controller = Robolectric.buildActivity(MamasActivity.class).setup();
        Wait.until(10_000, () -> shownNames(controller.get()).contains("Kasia Warszawa"));

        // After recreation the names are asserted without waiting, so the list must be restored
        // rather than loaded again.
        controller.recreate();
        idle();

        assertTrue(shownNames(controller.get()).contains("Kasia Warszawa"));
    }
}
