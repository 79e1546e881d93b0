package com.jm.joinmamas.auth;

import static com.jm.joinmamas.auth.AuthScreens.signInWithVk;
import static com.jm.joinmamas.auth.AuthScreens.signedUpEarlier;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.jm.joinmamas.auth.base.AuthOnlyActionPerformer;
import com.jm.joinmamas.auth.main.AuthActivity;
import com.jm.joinmamas.testing.TestBackend;
import com.vk.sdk.VKTestAccount;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import rx_activity_result.HolderActivity;

/**
 * A screen asks for sign-in before an action (B6), as MoreMatchesFragment does: a PendingIntent of
 * AuthActivity goes through AuthOnlyActionPerformer and RxActivityResult's holder activity.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInFromAScreenTest {

    private final AtomicInteger actionRuns = new AtomicInteger();
    private AuthActivity auth;
    private HolderActivity holder;

    @BeforeClass
    public static void pointTheAppAtTheBackend() {
        TestBackend.get();
        ExitGuard.install();
    }

    @Before
    public void askForSignInFromAScreen() {
        VKTestAccount.reset();
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment host = new Fragment();
        screen.getSupportFragmentManager().beginTransaction().add(host, "host").commitNow();
        PendingIntent signIn = PendingIntent.getActivity(screen, 106, AuthActivity.createIntent(screen), 0);

        new AuthOnlyActionPerformer(host).performAuthorizedAction(signIn.getIntentSender(), actionRuns::incrementAndGet);

        holder = Robolectric.buildActivity(HolderActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        shadowOf(holder).getLastIntentSenderRequest().send();
        auth = Robolectric.buildActivity(AuthActivity.class, shadowOf(holder).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theActionRunsOnceTheUserHasSignedIn() {
        signedUpEarlier("vk", "vk-token-auth9101", "kira.auth@example.org");
        signInWithVk(auth, "auth9101", "kira.auth@example.org");
        assertEquals(0, actionRuns.get());

        answerHolder();

        assertEquals(1, actionRuns.get());
        assertTrue(holder.isFinishing());
    }

    @Test
    public void leavingTheSignInScreenDropsTheAction() {
        auth.onBackPressed();

        answerHolder();

        assertEquals(0, actionRuns.get());
        assertFalse(AuthScreens.component().getAuthManager().isAuthorized());
    }

    /** Android hands the sign-in screen's result to the holder that started it. */
    private void answerHolder() {
        assertTrue(auth.isFinishing());
        shadowOf(holder).callOnActivityResult(shadowOf(holder).getLastIntentSenderRequest().requestCode,
                shadowOf(auth).getResultCode(), shadowOf(auth).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
