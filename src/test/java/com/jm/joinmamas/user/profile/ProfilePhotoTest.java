/*
 * Exercises the photo menu of the profile screen. One test makes a gallery pick possible by
 * granting storage permission and registering an activity for image content intents. It returns a
 * generated JPEG as the picked file, waits for the editor's avatar to hold a local image, and
 * checks that saving stores a photo with a positive id on the backend. The other test gives the
 * user a photo on the backend, chooses remove, and expects the avatar to be marked as removed with
 * the save bar shown.
 */
package com.jm.joinmamas.user.profile;

import static com.jm.joinmamas.testing.SignIn.component;
import static com.jm.joinmamas.testing.SignIn.signIn;
import static com.jm.joinmamas.user.profile.ProfileScreen.openProfile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.jm.joinmamas.R;
import com.jm.joinmamas.testing.TestBackend;
import com.jm.joinmamas.testing.Wait;
import com.jm.joinmamas.user.profile.ui.view.ProfileActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * My photo: picked from the gallery and uploaded on save, or removed.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfilePhotoTest {

    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    /**
     * Writes a plain 800×600 RGB image as JPEG into the app's cache directory using ImageIO,
     * giving the gallery result a real file to point at. Each call overwrites the same file name.
     */
    private static File aJpeg() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    /**
     * Idles the main looper first, so the dialog tagged "ProfileImagePick" is attached before its
     * option view is looked up.
     */
    private static View pickDialogOption(ProfileActivity activity, int option) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ProfileImagePick");
        return dialog.getView().findViewById(option);
    }

    @Test
    public void aPhotoFromTheGalleryIsUploadedOnSave() throws Exception {
        String id = signIn("531", "sofia@example.org");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), new android.content.pm.ResolveInfo() {{
                    activityInfo = new android.content.pm.ActivityInfo();
                    activityInfo.packageName = "org.example.gallery";
                    activityInfo.name = "Pick";
                }});
        ProfileActivity activity = openProfile();

        activity.findViewById(R.id.change_photo).performClick();
        pickDialogOption(activity, R.id.gallery).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The started intent serves as the request key when the JPEG's file Uri is delivered back
        // as the picked result.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(aJpeg())));
        Wait.framesUntil(10_000, () -> component().getProfileEditor().getProfile().toBlocking().first().getProfileInfo().getAvatar().hasLocal());

        activity.findViewById(R.id.profile_save).performClick();

        // Waits until the backend's photo field exists and is not JSON null, since the upload
        // happens after the click returns.
        Wait.framesUntil(10_000, () -> TestBackend.get().user(id).has("photo") && !TestBackend.get().user(id).get("photo").isJsonNull());
        assertTrue(TestBackend.get().user(id).getAsJsonObject("photo").get("id").getAsInt() > 0);
    }

    @Test
    public void aPhotoIsRemoved() {
        String id = signIn("532", "uma@example.org");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The first sign-in only supplies the id; signing in again after setPhoto starts the
        // session with the photo already stored.
        TestBackend.get().setPhoto(id, new byte[]{1, 2, 3});
        signIn("532", "uma@example.org");
        ProfileActivity activity = openProfile();

        activity.findViewById(R.id.change_photo).performClick();
        pickDialogOption(activity, R.id.remove).performClick();

        Wait.framesUntil(10_000, () -> component().getProfileEditor().getProfile().toBlocking().first().getProfileInfo().getAvatar().isRemoved());
        // Removal alone is an unsaved edit, so the save bar becomes visible without saving.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.profile_saver_root).getVisibility());
    }
}
