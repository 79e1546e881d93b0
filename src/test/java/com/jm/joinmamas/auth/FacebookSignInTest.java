/*
 * Drives the Facebook button on the sign-in screen through the email dialog tagged "mail". Each
 * test sets a Facebook test account, opens the screen through StartupActivity and runs the
 * Facebook page with answerStartedForResult. It then types emails into the dialog and waits for
 * the screen or the auth manager to settle. One test checks the empty-email error and a successful
 * sign-in; the other checks an email already used by a VK sign-up.
 */
package com.jm.joinmamas.auth;

import static com.jm.joinmamas.auth.AuthScreens.answerStartedForResult;
import static com.jm.joinmamas.auth.AuthScreens.openSignIn;
import static com.jm.joinmamas.auth.AuthScreens.signedUpEarlier;
import static com.jm.joinmamas.testing.SignIn.component;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.FacebookTestAccount;
import com.jm.joinmamas.R;
import com.jm.joinmamas.auth.main.AuthActivity;
import com.jm.joinmamas.testing.TestBackend;
import com.jm.joinmamas.testing.Wait;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Facebook hands out no email, so the sign-in asks for one. */
@RunWith(RobolectricTestRunner.class)
public class FacebookSignInTest {

    @BeforeClass
    public static void pointTheAppAtTheBackend() {
        TestBackend.get();
        // ExitGuard keeps a restart after a 401 from ending the test JVM.
        ExitGuard.install();
    }

    @Before
    public void forgetTheFacebookSession() {
        // Clears any Facebook session left by the previous test, so each test starts signed out of
        // Facebook.
        FacebookTestAccount.reset();
    }

    @Test
    public void theEmailDialogShowsAnEmptyEmailAsAMistakeAndSignsInWithTheEmailGiven() {
        // Must be set before the button is tapped, because the Facebook page answers with this
        // account.
        FacebookTestAccount.set("auth8001", "fb-token-auth8001");
        AuthActivity auth = openSignIn();

        auth.findViewById(R.id.fb_btn).performClick();
        answerStartedForResult(auth);
        View dialog = emailDialog(auth);
        // Before anything is typed, the dialog shows the default subtitle.
        assertEquals(auth.getString(R.string.dialog_email_subtitle_default), text(dialog, R.id.dialog_subtitle));

        enterEmail(dialog, "");
        assertEquals(auth.getString(R.string.dialog_email_error_invalid),
                ((TextInputLayout) dialog.findViewById(R.id.dialog_edit_wrapper)).getError().toString());
        // The empty email is refused inside the dialog, which stays open.
        assertTrue(dialog.isShown());

        enterEmail(dialog, "fiona.auth@example.org");
        View createProfile = auth.findViewById(R.id.holder_create_profile);
        // The create-profile holder appearing means the backend took the email and made a new
        // user.
        Wait.until(20_000, () -> createProfile.getVisibility() == View.VISIBLE);
        assertTrue(component().getAuthManager().isAuthorized());
        assertEquals("fiona.auth@example.org", component().getProfileManager().getProfileSimple().getProfileInfo().getEmail());
        // The Facebook access token is kept after the app sign-in.
        assertNotNull(AccessToken.getCurrentAccessToken());
    }

    @Test
    public void anEmailTakenByAnotherMumIsAskedForAgain() {
        // Takes the email with a VK sign-up first, so the Facebook sign-in with the same email
        // collides with it.
        signedUpEarlier("vk", "vk-token-auth8100", "gina.auth@example.org");
        FacebookTestAccount.set("auth8002", "fb-token-auth8002");
        AuthActivity auth = openSignIn();
        auth.findViewById(R.id.fb_btn).performClick();
        answerStartedForResult(auth);

        enterEmail(emailDialog(auth), "gina.auth@example.org");
        Wait.until(20_000, () -> auth.getSupportFragmentManager().findFragmentByTag("mail") != null);

        View again = emailDialog(auth);
        // The dialog comes back with the already-taken subtitle, and the user is still signed out.
        assertEquals(auth.getString(R.string.dialog_email_subtitle_already_taken), text(again, R.id.dialog_subtitle));
        assertFalse(component().getAuthManager().isAuthorized());
        // A free email then completes the sign-in.
        enterEmail(again, "hanna.auth@example.org");
        Wait.until(20_000, () -> component().getAuthManager().isAuthorized());
    }

    /** The email dialog, once it is shown. */
    private static View emailDialog(AuthActivity auth) {
        // Polls for the fragment by its tag, then returns that fragment's view.
        Wait.until(20_000, () -> auth.getSupportFragmentManager().findFragmentByTag("mail") != null);
        return ((DialogFragment) auth.getSupportFragmentManager().findFragmentByTag("mail")).getView();
    }

    private static void enterEmail(View dialog, String email) {
        ((EditText) dialog.findViewById(R.id.dialog_edit)).setText(email);
        dialog.findViewById(R.id.dialog_ok).performClick();
        Wait.until(20_000, () -> true);
    }

    /**
     * Reads a TextView's text by its id under the given root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
