package unnamed;

import android.util.Patterns;

public final class UrlUtils {

    private UrlUtils() {
    }

    /**
     * True for web addresses such as "https://vk.com/name" or "vk.com/name"; a bare profile name
     * such as "name" is not a URL.
     */
    public static boolean isUrl(String text) {
        return text != null && Patterns.WEB_URL.matcher(text.trim()).matches();
    }
}
