package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Private preference files for the view-state storages, one name per screen.
 */
public final class SharedPrefsFactory {

    private SharedPrefsFactory() {
    }

    public static SharedPreferences create(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPreferences(Context context, String name) {
        return create(context, name);
    }
}
