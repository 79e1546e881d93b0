/*
 * Walks the app's launch path under Robolectric. StartupActivity is built first; then each
 * activity the current screen starts is built from its intent, up to MAX_SCREENS, and the last one
 * reached is rendered to a PNG. Every step idles the main looper, so a screen has started its
 * successor before the next started intent is read. NATIVE graphics mode and the fixed 360x640dp
 * xhdpi qualifiers give the drawing real pixels at a known size.
 */
package com.jm.joinmamas.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.jm.joinmamas.startup.StartupActivity;
import com.jm.joinmamas.testing.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The start command, not a test (its name keeps it out of a plain mvn test):
 * mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * It starts the backend stand-in, lets JmApp and StartupActivity route the way a launch does,
 * follows each screen started from there, prints it, and draws the screen it ends on into
 * target/start/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * Caps the walk, so screens that keep starting one another cannot loop forever; with 10, at
     * most ten screens are built after StartupActivity.
     */
    private static final int MAX_SCREENS = 10;

    @BeforeClass
    public static void startTheBackend() {
        // Getting the backend here, before any activity, means the app picks up its URL when the
        // component is built.
        System.out.println("[start] backend stand-in at " + TestBackend.get().url());
    }

    @Test
    public void start() throws IOException {
        Activity screen = Robolectric.buildActivity(StartupActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("[start] screen: " + StartupActivity.class.getName());

        for (int i = 0; i < MAX_SCREENS; i++) {
            // The for-result record only supplies the request code for the printout; the plain
            // started intent decides whether the walk goes on.
            ShadowActivity.IntentForResult forResult = shadowOf(screen).getNextStartedActivityForResult();
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                break;
            }
            String name = next.getComponent().getClassName();
            String how = forResult != null ? " (for result " + forResult.requestCode + ")" : "";
            Class<? extends Activity> screenClass;
            // A class name that cannot be loaded ends the walk, and the screen reached so far is
            // the one drawn.
            try {
                screenClass = Class.forName(name).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("[start] screen: " + name + how + ", which is not in the build yet");
                break;
            }
            System.out.println("[start] screen: " + name + how);
            // Building from the started intent keeps its extras, so each screen sees what its
            // caller passed.
            screen = Robolectric.buildActivity(screenClass, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }

        File png = new File("target/start/screen.png");
        draw(screen, png);
        System.out.println("[start] ends on " + screen.getClass().getName() + ", drawn to " + png.getAbsolutePath());
    }

    /**
     * The decor view is measured and laid out again at the display size only when its size
     * differs, for example if it was never laid out. At xhdpi, 360x640dp gives 720x1280 px, so the
     * bitmap is fully covered.
     */
    private static void draw(Activity screen, File png) throws IOException {
        View decor = screen.getWindow().getDecorView();
        int width = screen.getResources().getDisplayMetrics().widthPixels;
        int height = screen.getResources().getDisplayMetrics().heightPixels;
        if (decor.getWidth() != width || decor.getHeight() != height) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Creates target/start if needed, then writes the bitmap as a PNG at quality 100.
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
