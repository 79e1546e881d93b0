/*
 * Small view helpers: hiding the soft keyboard from a view or from an activity's window, tinting
 * image drawables, and reading phone and orientation flags from boolean resources.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import com.jm.joinmamas.R;

public class ViewUtils {
    
    public static void hideKeyboard(final View view) {
        
        final Context context = view.getContext();
        
        // Posted so hiding runs after work already queued for the view; the context is captured
        // now, but the window token is read only when the runnable runs.
        view.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        });
    }
    
    public static void hideKeyboard(Activity activity) {
        
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        
        // The decor view's token identifies the activity window, so the keyboard hides whichever
        // view in that window has focus.
        View view = activity.getWindow().getDecorView();
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    
    public static void tintImage(ImageView view, ColorStateList tint) {
        
        Drawable drawable = view.getDrawable();
        
        if (drawable == null)
            return;
        
        // mutate stops this drawable from sharing state with others loaded from the same resource,
        // so the tint stays on this image; a view with no drawable is skipped.
        drawable.mutate();
        DrawableCompat.setTintList(drawable, tint);
        view.setImageDrawable(drawable);
    }
    
    public static Drawable tintDrawable(Drawable drawable, ColorStateList tintList) {
        
        // wrap lets setTintList work on older platforms, so callers must use the returned
        // drawable, not the one they passed in.
        drawable = DrawableCompat.wrap(drawable);
        drawable = drawable.mutate();
        DrawableCompat.setTintList(drawable, tintList);
        
        return drawable;
    }
    
    public static boolean isPhone(Context context) {
        return context.getResources().getBoolean(R.bool.is_phone);
    }
    
    public static boolean isLandscape(Context context) {
        return !context.getResources().getBoolean(R.bool.is_portrait);
    }
}
