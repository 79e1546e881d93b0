/*
 * Process-wide holder of the app's storage root, plus a source of subdirectories under it that are
 * created on demand. The root is chosen once, when the first getInstance(Context) call builds the
 * singleton. It prefers the app's external files directory, falls back to a path built under
 * external storage, and uses the internal cache directory when external storage is neither mounted
 * nor built in. getInstance() without a context throws until the context version has run.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class PathUtils {

    private static PathUtils instance;

    private static String storageRoot = null;


    /**
     * If getExternalFilesDir returns null, the resulting NullPointerException switches to the
     * external storage directory plus akPackage; before API 18 that path is used directly.
     */
    public String resolveStorageRoot(Context context, String akPackage) {
        String storageRoot = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {
                storageRoot = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable() ? context
                        .getExternalFilesDir(null).getPath() :
                        context.getCacheDir().getPath();
            } catch (NullPointerException ex) {
                storageRoot = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable() ? Environment
                        .getExternalStorageDirectory().getPath() + File.separatorChar + akPackage :
                        context.getCacheDir().getPath();
            }
        } else {
            storageRoot = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable() ? Environment
                    .getExternalStorageDirectory().getPath() + File.separatorChar + akPackage :
                    context.getCacheDir().getPath();
        }
        return storageRoot;

    }

    private PathUtils(Context context) {
        storageRoot = resolveStorageRoot(context, "Android/data/" + context.getPackageName());
    }

    @NonNull
    public static PathUtils getInstance(Context context) {
        // Later calls return the existing instance and ignore their context.
        if (instance == null) {
            instance = new PathUtils(context);
        }
        return instance;
    }

    public static PathUtils getInstance() {
        if (instance == null) {
            throw new NullPointerException("PathUtils instance is null");
        }
        return instance;
    }


    public String getImagesTempDir() {
        return createDir("imagesTemp/");
    }

    @NonNull
    private String createDir(String subDir) {
        // A failed mkdirs is only logged, so callers still receive the path even when the
        // directory could not be created.
        String dir = storageRoot + "/" + subDir;
        try {
            ensureDirExists(dir);
        } catch (IOException e) {
            Log.e("PathUtils", "", e);
        }
        return dir;
    }


    private void ensureDirExists(String path) throws IOException {
        File dir = new File(path);

        if (!dir.exists()) {
            boolean created = dir.mkdirs();
            if (!created) {
                throw new IOException("create directory failed");
            }
        }
    }

}
