/*
 * A Robolectric test of IntroActivity's five-page pager. It checks the active indicator dot, the
 * horizontal offset of the parallax background and the skip button, then signs up from the last
 * page with a test social account and checks the saved profile language. backgroundLeft draws the
 * parallax container to a canvas and parses the source rectangle's left edge from Robolectric's
 * text description of the drawing.
 */
package com.jm.joinmamas.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jm.joinmamas.R;
import com.jm.joinmamas.auth.AuthScreens;
import com.jm.joinmamas.intro.ui.view.Intro1Fragment;
import com.jm.joinmamas.intro.ui.view.IntroActivity;
import com.jm.joinmamas.testing.SignIn;
import com.jm.joinmamas.testing.TestBackend;
import com.jm.joinmamas.testing.Wait;
import com.vk.sdk.VKTestAccount;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

@RunWith(RobolectricTestRunner.class)
public class IntroPagerTest {

    /**
     * Captures the left coordinate from the Rect text that ShadowCanvas.visualize writes for a
     * drawn bitmap.
     */
    private static final Pattern BACKGROUND_WINDOW = Pattern.compile("taken from Rect\\((\\d+), ");

    @BeforeClass
    public static void pointTheAppAtTheBackend() {
        TestBackend.get();
    }

    /**
     * Draws the intro and returns where in the pattern the drawn background starts.
     */
    private static int backgroundLeft(View parallax) {
        // The bitmap takes the view's laid-out size, so the view must already be measured, or
        // createBitmap fails on a zero size.
        Canvas canvas = new Canvas(Bitmap.createBitmap(parallax.getWidth(), parallax.getHeight(), Bitmap.Config.ARGB_8888));
        parallax.draw(canvas);
        Matcher matcher = BACKGROUND_WINDOW.matcher(ShadowCanvas.visualize(canvas));
        assertTrue("no background drawn", matcher.find());
        // Only the first match is used, which belongs to the first bitmap drawn.
        return Integer.parseInt(matcher.group(1));
    }

    private static int activeDot(ViewGroup indicator) {
        // -1 means no dot is active; the assertion inside the loop fails if a second dot is.
        int active = -1;
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // A dot counts as active when its drawable was created from the active indicator
            // resource.
            if (shadowOf(((ImageView) indicator.getChildAt(i)).getDrawable()).getCreatedFromResId()
                    == R.drawable.pager_indicator_active_item) {
                assertEquals(-1, active);
                active = i;
            }
        }
        return active;
    }

    @Test
    public void nextSlidesTheBackgroundAndTheIndicatorAndSkipLeadsToTheSignInPage() {
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.intro_pager);
        ViewGroup indicator = activity.findViewById(R.id.intro_pager_indicator);
        View parallax = activity.findViewById(R.id.intro_parallax_container);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(5, indicator.getChildCount());
        assertEquals(0, activeDot(indicator));
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof Intro1Fragment);
        int firstPageBackground = backgroundLeft(parallax);

        activity.findViewById(R.id.intro_1_btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, activeDot(indicator));
        int secondPageBackground = backgroundLeft(parallax);
        // Moving forward shifts the source rectangle right, so a later page gives a larger left
        // value.
        assertTrue(secondPageBackground > firstPageBackground);

        activity.findViewById(R.id.intro_btn_skip).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Skip jumps to the last page, index 4 of five.
        assertEquals(4, pager.getCurrentItem());
        assertEquals(4, activeDot(indicator));
        assertTrue(backgroundLeft(parallax) > secondPageBackground);

        // The sign-in page with nothing entered: signing up there still saves her language
        VKTestAccount.set("intro-skip", "intro-skip@example.org", "vk-token-intro-skip");
        activity.findViewById(R.id.vk_btn).performClick();
        AuthScreens.answerStartedForResult(activity);
        // This wait allows 20 seconds, twice the other waits.
        Wait.until(20_000, () -> activity.findViewById(R.id.holder_create_profile).getVisibility() == View.VISIBLE);
        // The first entry of the languages array in the my_profile response is compared with the
        // default locale's language code.
        assertEquals(Locale.getDefault().getLanguage(), SignIn.backendGet("my_profile")
                .getAsJsonObject("user").getAsJsonArray("languages").get(0).getAsString());
    }
}
