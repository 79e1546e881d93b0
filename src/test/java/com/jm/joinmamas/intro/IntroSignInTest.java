package com.jm.joinmamas.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.R;
import com.jm.joinmamas.auth.AuthScreens;
import com.jm.joinmamas.auth.ExitGuard;
import com.jm.joinmamas.auth.main.AuthFragment;
import com.jm.joinmamas.intro.ui.view.IntroActivity;
import com.jm.joinmamas.startup.StartupActivity;
import com.jm.joinmamas.testing.TestBackend;
import com.vk.sdk.VKTestAccount;

import java.util.UUID;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class IntroSignInTest {

    @BeforeClass
    public static void pointTheAppAtTheBackend() {
        TestBackend.get();
        ExitGuard.install();
    }

    @Test
    public void signingInOnTheLastPageEndsTheIntroWith100WhichOpensTheMamasTab() {
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        ShadowActivity.IntentForResult signInRequest = shadowOf(startup).getNextStartedActivityForResult();
        shadowOf(startup).clearNextStartedActivities();
        String vkUserId = "intro-" + UUID.randomUUID();
        String email = vkUserId + "@example.org";
        AuthScreens.signedUpEarlier("vk", "vk-token-" + vkUserId, email);
        VKTestAccount.set(vkUserId, email, "vk-token-" + vkUserId);
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();

        intro.findViewById(R.id.intro_btn_skip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = intro.findViewById(R.id.intro_pager);
        assertTrue(intro.getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + pager.getId() + ":" + pager.getCurrentItem()) instanceof AuthFragment);
        intro.findViewById(R.id.vk_btn).performClick();
        AuthScreens.answerStartedForResult(intro);
        AuthScreens.waitUntil(intro::isFinishing);

        assertEquals(100, shadowOf(intro).getResultCode());
        JmApp app = (JmApp) RuntimeEnvironment.getApplication();
        assertFalse(app.getAppComponent().getIntroManager().isIntroShown());
        shadowOf(startup).receiveResult(signInRequest.intent, shadowOf(intro).getResultCode(), shadowOf(intro).getResultIntent());
        assertEquals("com.jm.joinmamas.mamas.ui.view.MamasActivity",
                shadowOf(startup).getNextStartedActivity().getComponent().getClassName());
        assertTrue(app.getAppComponent().getIntroManager().isIntroShown());
    }
}
