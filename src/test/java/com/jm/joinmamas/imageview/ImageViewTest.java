package com.jm.joinmamas.imageview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.R;
import com.jm.joinmamas.imageview.ui.view.ImageViewActivity;
import com.jm.joinmamas.testing.TestBackend;
import com.jm.joinmamas.user.auth.Auth;
import com.jm.joinmamas.user.profile.api.entity.Photo;
import com.vk.sdk.VKTestAccount;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

import javax.imageio.ImageIO;

import uk.co.senab.photoview.PhotoView;

/**
 * A photo opened full screen in the zoomable view.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageViewTest {

    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    @Test
    public void aPhotoIsShownFullScreenAndZoomable() throws Exception {
        VKTestAccount.set("581", "photo581@example.org", "vk-token-581");
        String id = ((JmApp) RuntimeEnvironment.getApplication()).getAppComponent().getAuthManager()
                .login(new Auth("vk-token-581", "photo581@example.org", 2), false).toBlocking().first().getUser().getId();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        int photoId = TestBackend.get().setPhoto(id, jpeg.toByteArray());

        android.app.Activity opener = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ImageViewActivity.start(opener, new Photo(photoId));
        Intent open = shadowOf(opener).getNextStartedActivity();
        ImageViewActivity activity = Robolectric.buildActivity(ImageViewActivity.class, open).setup().get();
        PhotoView picture = activity.findViewById(R.id.picture);

        long end = System.currentTimeMillis() + 10_000;
        while (picture.getDrawable() == null || picture.getVisibility() != View.VISIBLE) {
            assertTrue("no photo shown", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertEquals(View.GONE, activity.findViewById(R.id.img_stub).getVisibility());
        assertEquals(5.0f, picture.getMaximumScale(), 0f);
    }
}
