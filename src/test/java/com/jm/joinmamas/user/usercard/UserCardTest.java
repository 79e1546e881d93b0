/*
 * Robolectric tests of the user card fragment, hosted in a bare activity built in each test. Each
 * test creates users on the test backend and parses a user with the app's Gson. It maps that user
 * through the matching mapper, as the matching list does, and stores the resulting view model in
 * Host.arguments before the activity is built. After waiting for the card's interests to load,
 * each test taps the meet button and checks either the chat intent that is opened or the refusal
 * toast.
 */
package com.jm.joinmamas.user.usercard;

import static com.jm.joinmamas.mamas.MamasTestSupport.backend;
import static com.jm.joinmamas.mamas.MamasTestSupport.idle;
import static com.jm.joinmamas.mamas.MamasTestSupport.signInAt;
import static com.jm.joinmamas.mamas.MamasTestSupport.tap;
import static com.jm.joinmamas.mamas.MamasTestSupport.yearsAgo;
import static com.jm.joinmamas.testing.SignIn.component;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jm.joinmamas.R;
import com.jm.joinmamas.chat.ui.viewmodel.ChatUserInfoViewModel;
import com.jm.joinmamas.matching.api.entity.User;
import com.jm.joinmamas.matching.api.entity.UserData;
import com.jm.joinmamas.matching.ui.viewmodel.UserViewModel;
import com.jm.joinmamas.testing.Wait;
import com.jm.joinmamas.user.usercard.ui.view.UserCardFragment;

import java.io.Serializable;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The mini user card. Nothing in the app hosts it, so a plain activity does here.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCardTest {

    /**
     * Minimal activity that adds the card with whatever Bundle is in the static arguments field at
     * creation time. Each test must set that field before buildActivity, because the value from an
     * earlier test otherwise stays in place.
     */
    public static class Host extends AppCompatActivity {
        static Bundle arguments;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Only on first creation: on recreation the fragment manager restores the card from
            // saved state, and adding it again would give two cards.
            if (savedInstanceState == null) {
                UserCardFragment card = new UserCardFragment();
                card.setArguments(arguments);
                getSupportFragmentManager().beginTransaction().add(android.R.id.content, card, UserCardFragment.TAG).commit();
            }
        }
    }

    @BeforeClass
    public static void pointTheAppAtTheBackend() {
        backend();
    }

    @Test
    public void theCardShowsOurSharedInterestsAndGetsInTouch() {
        String maja = backend().addUser("Maja", "Bern", 46.95, 7.45, yearsAgo(31));
        // Of the interest strings "0011" and "0110", only position 2 holds a 1 in both. This is
        // why exactly one tag, the interest at index 2 of filter_interests, is expected below.
        backend().setInterests(maja, "0011");
        String me = signInAt(46.948, 7.447);
        backend().setInterests(me, "0110");
        // Blocks until the last emission of my profile fetch, so my interests are loaded before
        // the card compares them with Maja's.
        component().getProfileManager().fetchMyProfile().toBlocking().last();
        // The backend's user JSON, read with the app's own Gson, so it is parsed the way the app
        // parses it.
        User user = component().getGson().fromJson(backend().user(maja), User.class);
        // as the matching list maps the mums it finds
        UserViewModel mum = component().getMatchingMapper()
                .mapUsers(Collections.singletonList(new UserData(user, null)), Collections.emptyList()).get(0);
        Host.arguments = new Bundle();
        Host.arguments.putSerializable("KEY_USER", mum);
        Host.arguments.putInt("KEY_NUMBER", 3);

        Host host = Robolectric.buildActivity(Host.class).setup().get();

        String shared = host.getResources().getStringArray(R.array.filter_interests)[2];
        TextView title = (TextView) host.findViewById(R.id.usercard_text_interests_title);
        // The title switches to the similar-interests text once the comparison has run, which
        // marks the card as loaded.
        Wait.until(10_000, () -> title.getText().toString()
                .equals(host.getString(R.string.usercard_text_similar_profile_interests_title)));
        ViewGroup tags = (ViewGroup) host.findViewById(R.id.usercard_container_interests);
        assertEquals(1, tags.getChildCount());
        // The tag text is compared without its "#" and surrounding spaces, so only the interest
        // name has to match.
        assertEquals(shared, ((TextView) tags.getChildAt(0)).getText().toString().replace("#", "").trim());

        tap(host.findViewById(R.id.usercard_btn_meet));
        idle();

        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals("com.jm.joinmamas.chat.ui.view.ChatActivity", opened.getComponent().getClassName());
        ChatUserInfoViewModel chat = null;
        // Searches every extra for the chat view model, whatever key the card used to put it
        // there.
        for (String key : opened.getExtras().keySet()) {
            Serializable value = opened.getSerializableExtra(key);
            if (value instanceof ChatUserInfoViewModel) {
                chat = (ChatUserInfoViewModel) value;
            }
        }
        assertEquals("Maja Bern", chat.getFormattedName());
        // no distance known on the card, so the interests alone break the ice
        assertEquals(host.getString(R.string.ice_breaker_beginning_interests, shared)
                + host.getString(R.string.ice_breaker_ending_1), chat.getIceBreakerText());
    }

    @Test
    public void getInTouchWithMyOwnCardIsRefused() {
        // Signs in and then builds the card from my own backend record, so the card shows the
        // signed-in user.
        String me = signInAt(46.95, 7.45);
        backend().setInterests(me, "0110");
        User user = component().getGson().fromJson(backend().user(me), User.class);
        Host.arguments = new Bundle();
        Host.arguments.putSerializable("KEY_USER", component().getMatchingMapper()
                .mapUsers(Collections.singletonList(new UserData(user, null)), Collections.emptyList()).get(0));
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // Waits until interest tags appear, so the tap below hits a fully loaded card.
        Wait.until(10_000, () -> ((ViewGroup) host.findViewById(R.id.usercard_container_interests)).getChildCount() > 0);

        tap(host.findViewById(R.id.usercard_btn_meet));

        assertEquals(host.getString(R.string.usercard_error_chat_w_yourself), ShadowToast.getTextOfLatestToast());
        // The refusal must also start no activity, which a null next-started intent shows.
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
