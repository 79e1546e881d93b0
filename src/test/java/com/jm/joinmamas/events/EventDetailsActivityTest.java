/*
 * Robolectric tests of the event details screen against the test backend, with PlacesGeocoder
 * installed as a shadow so place lookups use only the entries each test adds. The details are
 * reached three ways: by tapping the event's card on the Events tab (openFromTheEventsTab), by an
 * intent that carries just the event id, and from a base64 push payload that needs no server call.
 * Seeded events are removed after each test so the Events tab of the next test lists only its own.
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
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jm.joinmamas.R;
import com.jm.joinmamas.events.details.EventDetailsActivity;
import com.jm.joinmamas.imageview.ui.view.ImageViewActivity;
import com.jm.joinmamas.placeselector.PlacesGeocoder;
import com.jm.joinmamas.testing.Wait;
import com.jm.joinmamas.user.profile.api.entity.Photo;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlacesGeocoder.class)
public class EventDetailsActivityTest {

    @BeforeClass
    public static void pointTheAppAtTheBackend() {
        backend();
    }

    @After
    public void takeTheEventsOffTheBackend() {
        // Runs after every test, so one test's events never appear in the next test's Events tab.
        EventsTestSupport.removeSeededEvents();
    }

    /**
     * A 40 by 30 RGB PNG made in memory as the event photo; an IOException becomes an
     * AssertionError so callers need no throws clause.
     */
    private static byte[] png() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", bytes);
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static Date inDays(int days) {
        // The long literal keeps the product from overflowing int: inDays(-12000) is
        // -1,036,800,000,000 ms, far beyond the int range, while negative days point into the
        // past.
        return new Date(System.currentTimeMillis() + days * 86_400_000L);
    }

    /** The Events tab near home, then a tap on the event's card; returns the details screen it opens. */
    private static EventDetailsActivity openFromTheEventsTab(String title) {
        // Turns location on and adds a geocoder entry at the home coordinates, so the Events tab
        // can resolve the device's place.
        locationOn();
        PlacesGeocoder.add("Augustusplatz", "Augustusplatz 1, 04109 Leipzig", "Leipzig", HOME_LATITUDE, HOME_LONGITUDE);
        EventsActivity events = Robolectric.buildActivity(EventsActivity.class).setup().get();
        RecyclerView list = events.findViewById(R.id.recyclerView);
        // Reports the device at home on every poll until the adapter holds events.
        Wait.until(() -> {
            deviceAt(HOME_LATITUDE, HOME_LONGITUDE);
            return list.getAdapter().getItemCount() > 0;
        });
        // Lays the list out 1080 px wide and 10000 px tall, so the cards get child views that can
        // be searched by title and clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        // Clicks every row whose title matches; if none does, no activity starts and the next line
        // gets null.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.eventTitle)).getText().toString())) {
                row.performClick();
            }
        }
        Intent details = shadowOf(events).getNextStartedActivity();
        assertEquals(EventDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Builds the details screen from the intent the click recorded.
        EventDetailsActivity activity = Robolectric.buildActivity(EventDetailsActivity.class, details).setup().get();
        // Waits until the title has loaded, the sign that the event's data arrived.
        Wait.until(() -> title.equals(text(activity, R.id.eventTitle)));
        return activity;
    }

    private static String text(EventDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsShowPhotoTitleDatesAttendeesAndTheOrganisersLink() {
        signIn();
        Date start = inDays(3);
        Date end = new Date(start.getTime() + 2 * 3600_000L);
        // An online event at coordinates 0,0 whose ends are two hours apart.
        String id = addEvent("Mums online meetup", "Bring your questions", 0, 0, start, end);
        backend().setEventOnline(id, "https://example.org/meetup");
        backend().setEventPhoto(id, png());
        // Two attendees are added, so the screen must read "Attendees: 2".
        backend().attendEvent(id, backend().addUser("Lena", "M", HOME_LATITUDE, HOME_LONGITUDE, inDays(-12000)));
        backend().attendEvent(id, backend().addUser("Mia", "K", HOME_LATITUDE, HOME_LONGITUDE, inDays(-11000)));

        EventDetailsActivity activity = openFromTheEventsTab("Mums online meetup");

        // The expected text is built with the same pattern and the default locale, so it matches
        // wherever the test runs.
        SimpleDateFormat format = new SimpleDateFormat("EEEE, MMMM d, h:mm a", Locale.getDefault());
        assertEquals("Starts: " + format.format(start) + "\nEnds: " + format.format(end), text(activity, R.id.eventTimeText));
        assertEquals("Bring your questions", text(activity, R.id.eventDescription));
        assertEquals("Attendees: 2", text(activity, R.id.eventAttendeesText));
        // For an online event, the link stands in the location field.
        assertEquals("https://example.org/meetup", text(activity, R.id.eventLocationText));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.eventImage).getVisibility());
    }

    @Test
    public void thePlaceOpensInAMapsAppAndThePhotoFullScreen() {
        signIn();
        String id = addEvent("Baby swimming", "In the pool", 51.3430, 12.3810, inDays(5), inDays(5));
        // The returned photo id is later compared with the one handed to the full-screen viewer.
        int photo = backend().setEventPhoto(id, png());
        // A geocoder entry at exactly the event's coordinates, so the location text becomes the
        // address and city joined by a comma.
        PlacesGeocoder.add("Nordplatz", "Nordplatz 1", "Leipzig", 51.3430, 12.3810);

        EventDetailsActivity activity = openFromTheEventsTab("Baby swimming");
        Wait.until(() -> text(activity, R.id.eventLocationText).equals("Nordplatz 1, Leipzig"));

        activity.findViewById(R.id.eventLocationTextContainer).performClick();
        Intent maps = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        // The geo URI holds the coordinates twice, as position and as query, with the URL-encoded
        // title as the label (a space becomes %20).
        assertEquals("geo:51.343,12.381?q=51.343,12.381(Baby%20swimming)", maps.getDataString());

        activity.findViewById(R.id.eventImage).performClick();
        Intent image = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageViewActivity.class.getName(), image.getComponent().getClassName());
        // The viewer receives the same photo that was stored on the event.
        assertEquals(photo, ((Photo) image.getSerializableExtra("KEY_PHOTO")).getId());
    }

    @Test
    public void aPlaceTheGeocoderDoesNotKnowReadsNoLocationAndOpensNoMap() {
        // Cleared so that no entry matches the event's coordinates.
        PlacesGeocoder.clear();
        signIn();
        String id = addEvent("Forest walk", "Boots on", 51.3000, 12.3000, inDays(4), inDays(4));
        // Opens by event id directly, skipping the Events tab.
        Intent details = new Intent(RuntimeEnvironment.getApplication(), EventDetailsActivity.class)
                .putExtra(EventDetailsActivity.Companion.getKEY_EVENT_ID(), id);

        EventDetailsActivity activity = Robolectric.buildActivity(EventDetailsActivity.class, details).setup().get();
        Wait.until(() -> text(activity, R.id.eventLocationText).equals("No location"));

        activity.findViewById(R.id.eventLocationTextContainer).performClick();
        // With no location known, tapping the place starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anEventFromAPushPayloadIsShownWithoutAskingTheServer() {
        // The JSON a nearby-event push carries; it is base64 encoded into the payload extra below.
        String json = "{\"type\":\"new_event_nearby\",\"event\":{\"id\":\"77\",\"title\":\"Playground morning\","
                + "\"description\":\"Sandpit at ten\",\"url\":\"https://example.org/playground\","
                + "\"start_at\":\"2031-05-06T10:00:00.000Z\",\"end_at\":\"2031-05-06T12:00:00.000Z\","
                + "\"total_attendees\":0}}";
        Intent push = new Intent(RuntimeEnvironment.getApplication(), EventDetailsActivity.class)
                .putExtra("payload", Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8)));

        // No wait follows, because the screen fills from the payload during setup without a server
        // call.
        EventDetailsActivity activity = Robolectric.buildActivity(EventDetailsActivity.class, push).setup().get();

        assertEquals("Playground morning", text(activity, R.id.eventTitle));
        assertEquals("Sandpit at ten", text(activity, R.id.eventDescription));
        // The event's url stands in the location field.
        assertEquals("https://example.org/playground", text(activity, R.id.eventLocationText));
        // The payload has no photo and zero attendees, and both the image and the attendees row
        // must be hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.eventImage).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.eventAttendeesContainer).getVisibility());
    }
}
