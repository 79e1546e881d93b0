package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

/**
 * Helper class for handling with fragments and activities.
 */
public class FragmentHelper {

    /**
     * Removes fragment from activity by tag
     *
     * @param activity - activity where function will search for fragment
     * @param tag      - fragment tag
     * @return true if fragment existed and remove or false another way
     */
    public static boolean removeFragmentByTag(AppCompatActivity activity, String tag) {
        // A null tag returns false without touching the fragment manager.
        if (tag == null) {
            return false;
        }
        final FragmentManager fm = activity.getSupportFragmentManager();
        final Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment != null) {
            // commit only schedules the removal, so the fragment can still be found by tag until
            // the transaction runs.
            fm.beginTransaction()
                    .remove(fragment)
                    .commit();
            return true;
        } else {
            return false;
        }

    }

    public static boolean hasFragment(AppCompatActivity activity, String tag) {
        // A null tag counts as no fragment.
        if (tag == null) return false;
        return activity.getSupportFragmentManager().findFragmentByTag(tag) != null;
    }

    public static Fragment findFragment(AppCompatActivity activity, String tag) {
        // Returns null for a null tag or when no fragment matches.
        if (tag == null) return null;
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
