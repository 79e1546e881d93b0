/*
 * Static checks of the running Android API level, one read from Build directly and one delegated
 * to VersionUtils.
 */
package unnamed;

import android.os.Build;

import com.jm.joinmamas.utils.VersionUtils;

public final class SdkHelper {

    private SdkHelper() {
    }

    /**
     * FLAG_TRANSLUCENT_STATUS exists from KitKat (API 19).
     */
    public static boolean supportsTranslucentStatus() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * API 17 is Jelly Bean MR1, the level VersionUtils checks.
     */
    public static boolean isApi17OrHigher() {
        return VersionUtils.isAtLeastJellyBeanMr1();
    }
}
