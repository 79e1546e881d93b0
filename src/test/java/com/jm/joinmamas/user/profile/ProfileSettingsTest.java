/*
 * Robolectric tests of the lower part of the profile screen, each run against the test backend
 * under its own freshly signed-in user. Each test opens the profile activity, clicks views by id
 * and, where needed, fills the dialogs that appear. It then checks one of four things: the locally
 * edited profile from component(), the backend's stored settings or user, the latest toast, or the
 * intents the activity started. Results that arrive asynchronously are polled with
 * Wait.framesUntil, each with a 10_000 limit, rather than asserted at once.
 */
package com.jm.joinmamas.user.profile;

import static com.jm.joinmamas.testing.SignIn.backendGet;
import static com.jm.joinmamas.testing.SignIn.component;
import static com.jm.joinmamas.testing.SignIn.signIn;
import static com.jm.joinmamas.user.profile.ProfileScreen.openProfile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jm.joinmamas.R;
import com.jm.joinmamas.matching.api.entity.NetworkType;
import com.jm.joinmamas.testing.TestBackend;
import com.jm.joinmamas.testing.Wait;
import com.jm.joinmamas.user.profile.ui.view.ProfileActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.ConfirmDialogFragment;
import unnamed.ProfileNameDialog;
import unnamed.UpdateDialog;

/**
 * The lower part of the profile tab: social nicknames, marketing toggles, links, contact, update
 * and deleting the account.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsTest {

    @BeforeClass
    public static void backend() {
        // Called once before any test in this class, with its result discarded, so whatever
        // TestBackend.get() prepares exists before the first signIn.
        TestBackend.get();
    }

    @Test
    public void aNicknameIsLinkedAndRemoved() {
        signIn("511", "kira@example.org");
        ProfileActivity activity = openProfile();
        // Looked up before the dialog flow so both waits below can poll it: it turns VISIBLE once
        // a nickname is linked and GONE once it is removed.
        View remove = activity.findViewById(R.id.profile_container_instagram_remove);

        activity.findViewById(R.id.profile_container_instagram).performClick();
        // Idling the main looper runs the pending fragment transaction, so the lookup by the
        // "add_soc_account" tag finds the dialog instead of null.
        shadowOf(Looper.getMainLooper()).idle();
        ProfileNameDialog dialog = (ProfileNameDialog) activity.getSupportFragmentManager().findFragmentByTag("add_soc_account");
        ((EditText) dialog.getView().findViewById(R.id.dialog_edit)).setText("http://instagram.com/kira.mum");
        dialog.getView().findViewById(R.id.dialog_ok).performClick();
        Wait.framesUntil(10_000, () -> remove.getVisibility() == View.VISIBLE);
        // Blocks on the editor's first emission and reads the first linked network.
        assertEquals("kira.mum", component().getProfileEditor().getProfile().toBlocking().first()
                .getNetworks().get(0).getUrl());

        remove.performClick();
        Wait.framesUntil(10_000, () -> remove.getVisibility() == View.GONE);
        // Passes when no network is left or the first one is no longer Instagram, so another
        // network type remaining in the profile does not fail it.
        assertTrue(component().getProfileEditor().getProfile().toBlocking().first().getNetworks().isEmpty()
                || component().getProfileEditor().getProfile().toBlocking().first().getNetworks().get(0).getType() != NetworkType.INST);
    }

    @Test
    public void marketingEmailsAreTurnedOffOnTheBackend() {
        signIn("512", "mila@example.org");
        ProfileActivity activity = openProfile();
        CheckBox emails = activity.findViewById(R.id.checkbox_marketing_emails);
        // Waits until the loaded setting has checked the box, so the click below toggles it from
        // on to off rather than from a default state.
        Wait.framesUntil(10_000, emails::isChecked);

        activity.findViewById(R.id.checkbox_marketing_emails_container).performClick();
        // The expected toast text is a literal, so this assertion holds only for the
        // default-language resources.
        assertEquals("Saved!", ShadowToast.getTextOfLatestToast());
        assertFalse(emails.isChecked());

        openProfile();
        // Polls the backend, not the checkbox, until the email flag is false; the push flag must
        // still be true, showing that only the email toggle was sent.
        Wait.framesUntil(10_000, () -> !marketing().get("email").getAsBoolean());
        assertTrue(marketing().get("push").getAsBoolean());
    }

    /**
     * Returns the first entry of the backend's "notifications" array whose "type" is "marketing".
     * It throws AssertionError when none matches, so a missing setting fails the test with a
     * message.
     */
    private static JsonObject marketing() {
        for (com.google.gson.JsonElement entry : backendGet("settings/notifications").getAsJsonArray("notifications")) {
            if ("marketing".equals(entry.getAsJsonObject().get("type").getAsString())) {
                return entry.getAsJsonObject();
            }
        }
        throw new AssertionError("no marketing setting");
    }

    @Test
    public void termsAndPrivacyOpenInTheBrowser() {
        signIn("513", "rita@example.org");
        ProfileActivity activity = openProfile();

        activity.findViewById(R.id.button_tos).performClick();
        // getNextStartedActivity removes each intent it returns, so this call yields the terms
        // intent and the one after the second click yields the privacy intent.
        Intent terms = shadowOf(activity).getNextStartedActivity();
        activity.findViewById(R.id.button_pp).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();

        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        // Compared with the string resource itself, so the test follows whatever link the resource
        // holds.
        assertEquals(activity.getString(R.string.terms_and_conditions), terms.getDataString());
        assertEquals(activity.getString(R.string.privacy_policy), privacy.getDataString());
    }

    @Test
    public void contactUsWritesAnEmail() {
        signIn("514", "zoya@example.org");
        ProfileActivity activity = openProfile();
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new android.content.pm.ActivityInfo();
        mailApp.activityInfo.packageName = "org.example.mail";
        mailApp.activityInfo.name = "Compose";
        // Registers a fake mail app for the exact SENDTO intent addressed to the feedback email,
        // so a package-manager query for that intent finds one app rather than none.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", activity.getString(R.string.send_feedback_email), null)), mailApp);

        activity.findViewById(R.id.button_contact_us).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, started.getAction());
        // For a "mailto:" URI the scheme-specific part is the address itself.
        assertEquals(activity.getString(R.string.send_feedback_email), started.getData().getSchemeSpecificPart());
    }

    @Test
    public void checkForUpdateShowsTheUpdateDialog() {
        signIn("515", "ada@example.org");
        ProfileActivity activity = openProfile();

        activity.findViewById(R.id.force_update).performClick();
        // Runs the work posted by the click, so the dialog is attached before the fragments are
        // scanned.
        shadowOf(Looper.getMainLooper()).idle();

        boolean shown = false;
        // Checks every attached fragment by type, whatever tag the update dialog was added under.
        for (android.support.v4.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            shown |= fragment instanceof UpdateDialog;
        }
        assertTrue(shown);
    }

    @Test
    public void deletingTheAccountRemovesItAndGoesBackToSignIn() {
        // The returned id is kept so the backend can be asked for this user after the deletion.
        String id = signIn("516", "eva@example.org");
        ProfileActivity activity = openProfile();

        activity.findViewById(R.id.btn_delete_profile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Found by the "delete_profile" tag once the looper has run; its OK button confirms the
        // deletion.
        ConfirmDialogFragment confirm = (ConfirmDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("delete_profile");
        confirm.getView().findViewById(R.id.dialog_ok).performClick();

        // Waits in order for the local sign-out, then checks that the backend no longer knows the
        // user, then polls started intents. Each poll removes one intent, so any activities
        // started before AuthActivity are skipped over.
        Wait.framesUntil(10_000, () -> !component().getAuthManager().isAuthorized());
        assertNull(TestBackend.get().user(id));
        Wait.framesUntil(10_000, () -> {
            Intent started = shadowOf(activity).getNextStartedActivity();
            return started != null && started.getComponent().getClassName().equals("com.jm.joinmamas.auth.main.AuthActivity");
        });
    }
}
