/*
 * Walks the filter's save-as-home action step by step under Robolectric. The filter starts
 * RxActivityResult's holder, and the holder's intent-sender request opens the sign-in screen. A VK
 * user who signed up earlier signs in, and the sign-in result is passed back to the holder. The
 * test then polls the backend until the user's record holds the saved latitude.
 */
package com.jm.joinmamas.auth;

import static com.jm.joinmamas.auth.AuthScreens.signInWithVk;
import static com.jm.joinmamas.auth.AuthScreens.signedUpEarlier;
import static com.jm.joinmamas.mamas.MamasTestSupport.allowLocation;
import static com.jm.joinmamas.mamas.MamasTestSupport.backend;
import static com.jm.joinmamas.mamas.MamasTestSupport.idle;
import static com.jm.joinmamas.mamas.MamasTestSupport.tap;
import static com.jm.joinmamas.mamas.MamasTestSupport.waitAt;
import static com.jm.joinmamas.testing.SignIn.component;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;
import com.jm.joinmamas.R;
import com.jm.joinmamas.auth.main.AuthActivity;
import com.jm.joinmamas.filter.ui.view.FilterActivity;
import com.jm.joinmamas.testing.Wait;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rx_activity_result.HolderActivity;

/**
 * A screen asks for sign-in before an action: "save as home" in the filter, tapped while
 * signed out, opens the sign-in screen through AuthOnlyActionPerformer and RxActivityResult's
 * holder activity, and saves the home once the mum has signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInFromAScreenTest {

    /**
     * Where the home is expected; LAT is also the value looked for on the backend.
     */
    private static final double LAT = 47.37;
    private static final double LNG = 8.54;

    @BeforeClass
    public static void pointTheAppAtTheBackend() {
        backend();
        ExitGuard.install();
    }

    @Test
    public void saveAsHomeSignsInFirstAndThenSaves() {
        allowLocation(true);
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class).setup().get();

        tap(filter.findViewById(R.id.filter_save_as_home));
        // The tap goes through Rx, so the test waits for the started holder instead of reading it
        // at once.
        Wait.until(10_000, () -> shadowOf(filter).peekNextStartedActivity() != null);
        HolderActivity holder = Robolectric.buildActivity(HolderActivity.class, shadowOf(filter).getNextStartedActivity()).setup().get();
        // The holder starts the sign-in screen through an intent sender; sending it records
        // AuthActivity as the holder's next started activity.
        shadowOf(holder).getLastIntentSenderRequest().send();
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, shadowOf(holder).getNextStartedActivity()).setup().get();
        // This user is known to the backend, so the sign-in screen finishes with a result instead
        // of offering a new profile.
        signedUpEarlier("vk", "vk-token-auth9101", "kira.auth@example.org");
        signInWithVk(auth, "auth9101", "kira.auth@example.org");
        // Android hands the sign-in screen's result to the holder that started it.
        shadowOf(holder).callOnActivityResult(shadowOf(holder).getLastIntentSenderRequest().requestCode,
                shadowOf(auth).getResultCode(), shadowOf(auth).getResultIntent());
        // Runs the tasks that the result posted on the main looper.
        idle();

        String me = component().getProfileModelGetter().getId();
        waitAt(LAT, LNG, () -> {
            JsonObject user = backend().user(me);
            // Compared within 0.0001 because the latitude comes back as a JSON double.
            return user.has("latitude") && Math.abs(user.get("latitude").getAsDouble() - LAT) < 0.0001;
        });
    }
}
