/*
 * Reads navigation bar facts for placing the bottom bar. getNavigationBarHeight looks up the
 * platform's height dimension. shouldOffsetForNavBar is true only when the portrait-mode resource
 * flag is set and an on-screen navigation bar is detected.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import com.jm.joinmamas.R;

public final class NavigationBarUtils {

    NavigationBarUtils() {
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();

        int result = 0;
        // The dimension is looked up by name in the android package; when it does not exist, the
        // id is 0 and the height stays 0.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static boolean shouldOffsetForNavBar(Context context) {
        return isPortraitModeEnabled(context) && hasOnScreenNavBar(context);
    }

    private static boolean isPortraitModeEnabled(Context context) {
        return context.getResources().getBoolean(R.bool.bb_bottom_bar_is_portrait_mode);
    }

    private static boolean hasOnScreenNavBar(Context context) {
        // Below API 14 neither check runs, so a bar is assumed.
        boolean hasNavBar = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) { // 17
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay();

            DisplayMetrics realDisplayMetrics = new DisplayMetrics();
            display.getRealMetrics(realDisplayMetrics);

            int realHeight = realDisplayMetrics.heightPixels;
            int realWidth = realDisplayMetrics.widthPixels;

            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);

            int displayHeight = displayMetrics.heightPixels;
            int displayWidth = displayMetrics.widthPixels;

            // Real metrics cover the whole screen while getMetrics leaves out system decorations,
            // so any gap means a bar, e.g. 1920 against 1794 px high.
            hasNavBar = (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

            // A permanent menu key or a back key is taken to mean hardware buttons and no
            // on-screen bar.
            hasNavBar = !hasMenuKey && !hasBackKey;
        }
        return hasNavBar;
    }
}
