package unnamed;

import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Short messages shown as a Snackbar on the given view.
 */
public final class ViewTextUtils {

    private ViewTextUtils() {
    }

    public static void showSnackbar(View view, String text) {
        showSnackbar(view, text, Snackbar.LENGTH_LONG);
    }

    /**
     * duration is a Snackbar LENGTH_ constant or a time in milliseconds, e.g. 3500.
     */
    public static void showSnackbar(View view, String text, int duration) {
        Snackbar.make(view, text, duration).show();
    }

    public static void showMessage(View view, String text) {
        showSnackbar(view, text);
    }
}
