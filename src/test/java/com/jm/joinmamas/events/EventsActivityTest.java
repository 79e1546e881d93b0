/*
 * Robolectric tests of the events screen against the shared test backend. Each test seeds what it
 * needs: events near or far from home, granted location, a geocoded home place, or installed apps.
 * It then builds EventsActivity and polls until the list, the empty state or the error appears.
 * Time-based behaviour is driven by swapping RxJava's computation scheduler for a TestScheduler.
 * After every test the scheduler hook is reset and the seeded events are removed, so tests do not
 * see each other's data.
 */
package com.jm.joinmamas.events;

import static com.jm.joinmamas.events.EventsTestSupport.HOME_LATITUDE;
import static com.jm.joinmamas.events.EventsTestSupport.HOME_LONGITUDE;
import static com.jm.joinmamas.events.EventsTestSupport.addEvent;
import static com.jm.joinmamas.events.EventsTestSupport.backend;
import static com.jm.joinmamas.events.EventsTestSupport.deviceAt;
import static com.jm.joinmamas.events.EventsTestSupport.locationOn;
import static com.jm.joinmamas.testing.SignIn.signIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jm.joinmamas.R;
import com.jm.joinmamas.placeselector.PlacesGeocoder;
import com.jm.joinmamas.testing.Wait;
import com.roughike.bottombar.BottomBar;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlacesGeocoder.class)
public class EventsActivityTest {

    /**
     * Runs once before any test so the shared backend exists before the first activity is built;
     * the returned backend is not kept here.
     */
    @BeforeClass
    public static void pointTheAppAtTheBackend() {
        backend();
    }

    @After
    public void realTimeAgain() {
        // Clearing the hook restores the real computation scheduler; without it, a TestScheduler
        // installed by one test would freeze time for every later test.
        RxJavaHooks.setOnComputationScheduler(null);
        // The backend is shared across tests, so events seeded here would otherwise appear in
        // later lists.
        EventsTestSupport.removeSeededEvents();
    }

    /**
     * The month is moved first and the day set afterwards. On 31 January, adding one month lands
     * on the end of February and setting day 20 gives 20 February, so no date rolls into the
     * following month. Seconds and milliseconds keep their current values.
     */
    private static Date dayInMonths(int months, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, months);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, 10);
        calendar.set(Calendar.MINUTE, 0);
        return calendar.getTime();
    }

    private static Date hoursLater(Date date, int hours) {
        // The multiplication is done in long so large hour counts cannot overflow int; for
        // example, 2 hours adds 7,200,000 ms.
        return new Date(date.getTime() + hours * 3600_000L);
    }

    /** The texts of the list's rows, top to bottom: a month header's text, or an event's title. */
    private static List<String> rows(RecyclerView list) {
        // Measuring and laying out at a fixed 1080x10000 makes the RecyclerView bind rows without
        // a real window. Only rows that fit in that height become children and are read. Both
        // month headers and event rows must carry an eventTitle view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.eventTitle)).getText().toString());
        }
        return rows;
    }

    @Test
    public void upcomingEventsNearMeAreGroupedByMonthUnderMyAddress() {
        signIn();
        Date inTwoMonths = dayInMonths(2, 12);
        Date nextMonth = dayInMonths(1, 20);
        addEvent("Baby swimming", "In the pool", 51.3410, 12.3800, inTwoMonths, hoursLater(inTwoMonths, 2));
        addEvent("Picnic", "In the park", 51.3300, 12.3700, nextMonth, hoursLater(nextMonth, 3));
        Date lastMonth = dayInMonths(-1, 5);
        addEvent("Old brunch", "Over", 51.3300, 12.3700, lastMonth, hoursLater(lastMonth, 1));
        addEvent("Dresden walk", "Too far", 51.0504, 13.7373, nextMonth, hoursLater(nextMonth, 1));
        // Registers the home coordinates with the geocoder shadow. The subtitle asserted below is
        // the place name and the city joined by a comma.
        PlacesGeocoder.add("Augustusplatz", "Augustusplatz 1, 04109 Leipzig", "Leipzig", HOME_LATITUDE, HOME_LONGITUDE);
        locationOn();

        EventsActivity activity = Robolectric.buildActivity(EventsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The GPS fix is re-sent on every poll, so a location listener registered after the first
        // poll still receives one.
        Wait.until(() -> {
            deviceAt(HOME_LATITUDE, HOME_LONGITUDE);
            return list.getAdapter().getItemCount() > 0;
        });

        // The headers are formatted with the default locale and the same pattern as the expected
        // strings, so the test does not depend on the machine's language.
        SimpleDateFormat month = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
        List<String> expected = new ArrayList<>();
        expected.add(month.format(nextMonth));
        expected.add("Picnic");
        expected.add(month.format(inTwoMonths));
        expected.add("Baby swimming");
        assertEquals(expected, rows(list));
        assertEquals("Augustusplatz, Leipzig", ((TextView) activity.findViewById(R.id.subtitle)).getText().toString());
        assertEquals(R.id.bottom_menu_item_events, ((BottomBar) activity.findViewById(R.id.bottom_bar)).getCurrentTabId());
    }

    @Test
    public void noEventsNearMeShowsTheNoUpcomingEventsState() {
        signIn();
        PlacesGeocoder.add("Augustusplatz", "Augustusplatz 1, 04109 Leipzig", "Leipzig", HOME_LATITUDE, HOME_LONGITUDE);
        locationOn();

        EventsActivity activity = Robolectric.buildActivity(EventsActivity.class).setup().get();
        View noData = activity.findViewById(R.id.no_loaded_error_layout);
        Wait.until(() -> {
            deviceAt(HOME_LATITUDE, HOME_LONGITUDE);
            return noData.getVisibility() == View.VISIBLE;
        });

        assertEquals("No upcoming events", ((TextView) activity.findViewById(R.id.no_loaded_error_text)).getText().toString());
    }

    @Test
    public void withNoLocationFixTheListGivesUpAfterSevenSecondsWithTheGeneralError() {
        signIn();
        locationOn();
        TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);

        EventsActivity activity = Robolectric.buildActivity(EventsActivity.class).setup().get();
        View noData = activity.findViewById(R.id.no_loaded_error_layout);
        clock.advanceTimeBy(6, TimeUnit.SECONDS);
        // Runs the main-thread work posted by the virtual-time tick before visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, noData.getVisibility());

        Wait.until(() -> {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            return noData.getVisibility() == View.VISIBLE;
        });
        assertEquals(activity.getString(R.string.no_loaded_error_title),
                ((TextView) activity.findViewById(R.id.no_loaded_error_text)).getText().toString());
        // The subtitle keeps its "..." placeholder because no location ever resolved.
        assertEquals("...", ((TextView) activity.findViewById(R.id.subtitle)).getText().toString());
    }

    @Test
    public void myEventsJoinsTheCommunityOnTelegramOrWhatsAppOrEmailsToMakeAnEvent() {
        // Each installApp gives the package a launcher activity with a label. The mail app is only
        // registered as able to handle a mailto SENDTO intent.
        EventsTestSupport.installApp("org.telegram.messenger", "Telegram");
        EventsTestSupport.installApp("com.whatsapp", "WhatsApp");
        ApplicationInfo mail = new ApplicationInfo();
        mail.packageName = "org.example.mail";
        EventsTestSupport.canHandle(new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "feedback@example.org", null)),
                mail, "Mail");
        EventsActivity activity = Robolectric.buildActivity(EventsActivity.class).setup().get();

        ArrayList<View> myEventsTitle = new ArrayList<>();
        activity.findViewById(R.id.tabLayout).findViewsWithText(myEventsTitle, "My events", View.FIND_VIEWS_WITH_TEXT);
        ((View) myEventsTitle.get(0).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Index 1 is the second page of the pager, the My events page.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());

        View telegram = activity.findViewById(R.id.events_coming_soon_telegram_button);
        assertEquals(View.VISIBLE, telegram.getVisibility());
        // The button's text is the installed app's label, so the label registered above is what
        // appears.
        assertEquals("Telegram", ((TextView) activity.findViewById(R.id.events_coming_soon_telegram_text)).getText().toString());
        telegram.performClick();
        // A click starts an activity whose data is the fixed community invite URI.
        assertEquals("https://t.me/joinchat/BvZaghRyuI0gpFpP8vF_Rg",
                shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.events_coming_soon_whatsapp_button).performClick();
        Intent whatsApp = shadowOf(activity).getNextStartedActivity();
        // The intent is pinned to the installed messenger's package, so it opens that app
        // directly.
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals("https://chat.whatsapp.com/Fy1kVvb4o1S7QpITUMFKxX", whatsApp.getDataString());

        activity.findViewById(R.id.events_coming_soon_mail_button).performClick();
        Intent email = shadowOf(activity).getNextStartedActivity();
        // The mail intent goes to the recipient from the mailto URI and carries a fixed subject
        // line.
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("feedback@example.org", email.getData().getSchemeSpecificPart());
        assertEquals("I would like to create an event", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
