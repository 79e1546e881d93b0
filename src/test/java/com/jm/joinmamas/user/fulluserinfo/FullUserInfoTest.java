/*
 * Opens another user's full profile the way the app does: sign in near her, tap the first card in
 * MamasActivity's list, and build the activity that tap started. The tests then check what the
 * profile shows and what it starts. Each test seeds the backend with one user 0.003 degrees north
 * of the sign-in point. Extra data such as about text, children, interests, social networks, a
 * photo or complaints is written to the backend directly or through its HTTP API. idle() and
 * Wait.until let background and main-thread work settle before the assertions.
 */
package com.jm.joinmamas.user.fulluserinfo;

import static com.jm.joinmamas.mamas.MamasTestSupport.backend;
import static com.jm.joinmamas.mamas.MamasTestSupport.tap;
import static com.jm.joinmamas.mamas.MamasTestSupport.idle;
import static com.jm.joinmamas.mamas.MamasTestSupport.monthsAhead;
import static com.jm.joinmamas.mamas.MamasTestSupport.signInAt;
import static com.jm.joinmamas.mamas.MamasTestSupport.yearsAgo;
import static com.jm.joinmamas.testing.SignIn.component;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jm.joinmamas.R;
import com.jm.joinmamas.chat.ui.viewmodel.ChatUserInfoViewModel;
import com.jm.joinmamas.imageview.ui.view.ImageViewActivity;
import com.jm.joinmamas.mamas.ui.view.MamasActivity;
import com.jm.joinmamas.testing.Wait;
import com.jm.joinmamas.user.fulluserinfo.ui.view.FullUserInfoActivity;
import com.jm.joinmamas.user.profile.api.entity.Photo;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;
import uk.co.senab.photoview.PhotoView;

/**
 * Another mum's full profile (and the photo viewer, from her photo), opened from her card in the
 * matching list.
 */
@RunWith(RobolectricTestRunner.class)
public class FullUserInfoTest {

    /**
     * Runs before any activity is built, so the app talks to this backend.
     */
    @BeforeClass
    public static void pointTheAppAtTheBackend() {
        backend();
    }

    /**
     * Places her 0.003 degrees of latitude, roughly 333 m, north of the given point; the profile
     * test expects this to read "300 m". She is born 32 years ago and expecting a child four
     * months ahead.
     */
    private static String mumNear(String first, String last, double latitude, double longitude) {
        BackendStandIn backend = backend();
        String id = backend.addUser(first, last, latitude + 0.003, longitude, yearsAgo(32));
        backend.setPregnant(id, monthsAhead(4));
        return id;
    }

    /**
     * Signs in at the place, opens the Mamas tab, taps the first card and opens what it starts.
     */
    private static FullUserInfoActivity openFromTheList(double latitude, double longitude) {
        // Only the first card is tapped, so the seeded user must come first in the list. The wait
        // also requires the card's name view to be bound, not just the row to exist.
        signInAt(latitude, longitude);
        MamasActivity mamas = Robolectric.buildActivity(MamasActivity.class).setup().get();
        RecyclerView list = (RecyclerView) mamas.findViewById(R.id.list);
        Wait.until(10_000, () -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.name) != null);
        tap(list.getChildAt(0).findViewById(R.id.view_holder_container));
        // The profile is built from the exact intent the card started, so it gets the same extras
        // as in the app.
        Intent started = shadowOf(mamas).getNextStartedActivity();
        assertEquals(FullUserInfoActivity.class.getName(), started.getComponent().getClassName());
        FullUserInfoActivity profile = Robolectric.buildActivity(FullUserInfoActivity.class, started).setup().get();
        idle();
        return profile;
    }

    private static String text(FullUserInfoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T> T extraOfType(Intent intent, Class<T> type) {
        for (String key : intent.getExtras().keySet()) {
            Serializable value = intent.getSerializableExtra(key);
            if (type.isInstance(value)) {
                return (T) value;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + intent);
    }

    /** What the mum herself would save in her profile, sent to the backend with her token. */
    private static void mumSaves(String userId, JsonObject fields) throws IOException {
        // The fields are nested under "user" and sent with the backend's token for that user
        // rather than the signed-in one, so the change acts as her own profile edit. Any status
        // other than 200 fails the test.
        JsonObject body = new JsonObject();
        body.add("user", fields);
        HttpURLConnection connection = (HttpURLConnection) new URL(backend().url() + "my_profile").openConnection();
        connection.setRequestMethod("PUT");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        connection.setRequestProperty("x-access-token", backend().tokenFor(userId));
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
    }

    @Test
    public void herProfileShowsWhoSheIs() {
        BackendStandIn backend = backend();
        String lena = mumNear("Lena", "Brux", 50.85, 4.35);
        backend.setAbout(lena, "Runner and baker");
        backend.addChild(lena, "Tom", "male", yearsAgo(3));
        // Interests are set with indexes 1 and 2, and the profile is expected to list exactly
        // entries 1 and 2 of R.array.interests, in that order.
        backend.setInterests(lena, "0110", 1, 2);

        FullUserInfoActivity profile = openFromTheList(50.85, 4.35);

        CollapsingToolbarLayout title = (CollapsingToolbarLayout) profile.findViewById(R.id.full_info_collapsing_toolbar);
        assertEquals("Lena Brux", title.getTitle().toString());
        assertEquals("Runner and baker", text(profile, R.id.about));
        // The birthday line must end with the age in parentheses: 32, from yearsAgo(32).
        assertTrue(text(profile, R.id.birthday).endsWith("(32)"));
        // her boy and the baby she is expecting
        assertEquals(2, ((ViewGroup) profile.findViewById(R.id.children)).getChildCount());
        String[] interests = profile.getResources().getStringArray(R.array.interests);
        ViewGroup hobbies = (ViewGroup) profile.findViewById(R.id.hobby);
        assertEquals(2, hobbies.getChildCount());
        assertTrue(((TextView) hobbies.getChildAt(0)).getText().toString().contains(interests[1]));
        assertTrue(((TextView) hobbies.getChildAt(1)).getText().toString().contains(interests[2]));
        // where she is now: Robolectric's geocoder knows no address, so the distance alone
        assertEquals(profile.getString(R.string.full_profile_current_location),
                text(profile, R.id.full_info_tv_home_location_title));
        assertEquals("300 m", text(profile, R.id.full_info_tv_home_location_description));
    }

    @Test
    public void herVkPageOpens() throws IOException {
        // A VK network saved through the profile API must show only the VK logo. Tapping it must
        // start an ACTION_VIEW intent with the saved URL.
        String katja = mumNear("Katja", "Gent", 51.05, 3.72);
        JsonObject fields = new JsonObject();
        JsonArray networks = new JsonArray();
        JsonObject vk = new JsonObject();
        vk.addProperty("type", "vk");
        vk.addProperty("url", "https://vk.com/katja.gent");
        networks.add(vk);
        fields.add("networks", networks);
        mumSaves(katja, fields);
        FullUserInfoActivity profile = openFromTheList(51.05, 3.72);

        View vkLogo = profile.findViewById(R.id.vk_logo);
        assertEquals(View.VISIBLE, vkLogo.getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.fb_logo).getVisibility());
        tap(vkLogo);

        Intent opened = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://vk.com/katja.gent", opened.getData().toString());
    }

    @Test
    public void herPhotoOpensFullScreen() throws IOException {
        String mia = mumNear("Mia", "Antwerpen", 51.22, 4.40);
        // A 4x4 RGB image encoded as PNG is enough for the viewer to decode; setPhoto returns the
        // id that the viewer's Photo extra must carry.
        BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        int photoId = backend().setPhoto(mia, png.toByteArray());
        FullUserInfoActivity profile = openFromTheList(51.22, 4.40);

        tap(profile.findViewById(R.id.full_info_iv_avatar));

        Intent opened = shadowOf(profile).getNextStartedActivity();
        assertEquals(ImageViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(photoId, extraOfType(opened, Photo.class).getId());
        ImageViewActivity viewer = Robolectric.buildActivity(ImageViewActivity.class, opened).setup().get();
        PhotoView picture = (PhotoView) viewer.findViewById(R.id.picture);
        // The viewer loads the picture in the background, so the test polls until it is drawn and
        // visible. It then expects the placeholder hidden and the maximum zoom at 5.
        Wait.until(10_000, () -> picture.getDrawable() != null && picture.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, viewer.findViewById(R.id.img_stub).getVisibility());
        assertEquals(5.0f, picture.getMaximumScale(), 0f);
    }

    @Test
    public void aComplaintNeedsAReasonOrAComment() {
        String nora = mumNear("Nora", "Liege", 50.63, 5.57);
        FullUserInfoActivity profile = openFromTheList(50.63, 5.57);

        // The complaint dialog is found by the tag "complaint", and its root view is reached
        // through the radio group inside the dialog's window.
        shadowOf(profile).clickMenuItem(R.id.user_info_menu_item_complain);
        idle();
        DialogFragment dialog = (DialogFragment) profile.getSupportFragmentManager().findFragmentByTag("complaint");
        View form = dialog.getDialog().findViewById(R.id.rg).getRootView();
        RadioGroup reasons = (RadioGroup) form.findViewById(R.id.rg);
        // The last radio button is the "Other" reason.
        RadioButton other = (RadioButton) reasons.getChildAt(reasons.getChildCount() - 1);
        assertEquals("Other", other.getText().toString());
        tap(other);
        idle();

        // "Other" with nothing said can't be sent
        View ok = form.findViewById(R.id.ok);
        // With "Other" chosen, OK is enabled only once a comment is typed.
        assertFalse(ok.isEnabled());
        ((EditText) form.findViewById(R.id.description)).setText("She asked me for money");
        assertTrue(ok.isEnabled());
        tap(ok);

        // Sending is asynchronous, so the backend's complaints are polled. "Other" must arrive as
        // complaint_type "-1" together with the typed comment.
        Wait.until(10_000, () -> !complaintsAbout(nora).isEmpty());
        JsonObject complaint = complaintsAbout(nora).get(0);
        assertEquals("-1", complaint.get("complaint_type").getAsString());
        assertEquals("She asked me for money", complaint.get("comment").getAsString());
    }

    /**
     * Keeps the complaints whose to_user_id is the given user, in the order the backend returns
     * them.
     */
    private static java.util.List<JsonObject> complaintsAbout(String userId) {
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonObject complaint : backend().complaints()) {
            if (userId.equals(complaint.get("to_user_id").getAsString())) {
                found.add(complaint);
            }
        }
        return found;
    }

    @Test
    public void getInTouchOpensAChatWithTheIceBreaker() {
        String sofie = mumNear("Sofie", "Brugge", 51.21, 3.22);
        // Both users' interests are set on the backend after the sign-in, so the signed-in user's
        // profile is fetched again before the list opens.
        backend().setInterests(sofie, "0110");
        FullUserInfoActivity[] profile = new FullUserInfoActivity[1];
        String me = signInAt(51.21, 3.22);
        backend().setInterests(me, "0011");
        component().getProfileManager().fetchMyProfile().toBlocking().last();
        // Signed in already above, so the variant that skips sign-in opens the profile.
        profile[0] = openFromTheListSignedIn();

        tap(profile[0].findViewById(R.id.touch));
        idle();

        Intent opened = shadowOf(profile[0]).getNextStartedActivity();
        assertEquals("com.jm.joinmamas.chat.ui.view.ChatActivity", opened.getComponent().getClassName());
        ChatUserInfoViewModel chat = extraOfType(opened, ChatUserInfoViewModel.class);
        assertEquals("Sofie Brugge", chat.getFormattedName());
        // The expected ice-breaker text joins the interests opening, built with entry 2 of
        // filter_interests, the near-distance part and the first ending, in that order.
        String shared = profile[0].getResources().getStringArray(R.array.filter_interests)[2];
        assertEquals(profile[0].getString(R.string.ice_breaker_beginning_interests, shared)
                + profile[0].getString(R.string.ice_breaker_distance_near)
                + profile[0].getString(R.string.ice_breaker_ending_1), chat.getIceBreakerText());
    }

    /**
     * Works like openFromTheList, but it does not sign in and does not check which activity the
     * tap started.
     */
    private static FullUserInfoActivity openFromTheListSignedIn() {
        MamasActivity mamas = Robolectric.buildActivity(MamasActivity.class).setup().get();
        RecyclerView list = (RecyclerView) mamas.findViewById(R.id.list);
        Wait.until(10_000, () -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.name) != null);
        tap(list.getChildAt(0).findViewById(R.id.view_holder_container));
        Intent started = shadowOf(mamas).getNextStartedActivity();
        FullUserInfoActivity profile = Robolectric.buildActivity(FullUserInfoActivity.class, started).setup().get();
        idle();
        return profile;
    }
}
