package unnamed;

import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Keeps the state as Base64 text in a preference file, or, when built from a path, as the raw
 * bytes of that file. Failures to read give null, so a screen then starts without saved state.
 */
public class SharedPrefsViewStateStorage implements PresenterProvider {

    private static final String KEY_STATE = "view_state";

    private final SharedPreferences preferences;
    private final File file;

    public SharedPrefsViewStateStorage(SharedPreferences preferences) {
        this.preferences = preferences;
        this.file = null;
    }

    /**
     * @param path a file path, e.g. the cache directory plus a module name
     */
    public SharedPrefsViewStateStorage(String path) {
        this.preferences = null;
        this.file = new File(path);
    }

    @Override
    public byte[] read() {
        if (preferences != null) {
            String text = preferences.getString(KEY_STATE, null);
            return text == null ? null : Base64.decode(text, Base64.NO_WRAP);
        }
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void write(byte[] state) {
        if (preferences != null) {
            // commit, not apply: this runs from onSaveInstanceState, and the process may be killed
            // right after it.
            preferences.edit().putString(KEY_STATE, Base64.encodeToString(state, Base64.NO_WRAP)).commit();
            return;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(state);
        } catch (IOException e) {
            // A partly written file would fail to deserialize later, so it is dropped.
            file.delete();
        }
    }

    @Override
    public void clear() {
        if (preferences != null) {
            preferences.edit().remove(KEY_STATE).commit();
        } else {
            file.delete();
        }
    }
}
