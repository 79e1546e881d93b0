/*
 * Static view helpers for resolving a theme attribute, converting dp to pixels, reading the screen
 * width in dp, and setting a text appearance on any API level.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

public class ViewUtils2 {

    ViewUtils2() {
    }

    public static int resolveThemeAttr(Context context, int attributeResId) {
        TypedValue themeAttributeValue = new TypedValue();
        // With resolveRefs true, references are followed, so data holds the final value, such as a
        // color.
        context.getTheme().resolveAttribute(attributeResId, themeAttributeValue, true);

        return themeAttributeValue.data;
    }

    public static int dpToPx(Context context, float dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int pixels = 0;

        // Falls back to applyDimension where the 'densityDpi' field is missing
        try {
            // densityDpi / 160 is the scale, e.g. 1.5 dp at 480 dpi gives 4.5, truncated to 4 px.
            pixels = (int) (dp * (displayMetrics.densityDpi / 160f));
        } catch (NoSuchFieldError noSuchField) {
            pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                    displayMetrics);
        }

        return pixels;
    }

    public static int getScreenWidthDp(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        // E.g. 1080 px at density 3 gives 360 dp; the cast drops any fraction.
        return (int) (displayMetrics.widthPixels / displayMetrics.density);
    }

    @SuppressWarnings("deprecation")
    protected static void setTextAppearanceCompat(TextView textView, int textAppearanceResId) {
        // The one-argument setTextAppearance exists from API 23; older versions need the form that
        // takes a context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setTextAppearance(textAppearanceResId);
        } else {
            textView.setTextAppearance(textView.getContext(), textAppearanceResId);
        }
    }
}
