/*
 * Static helpers that get an image and prepare it for upload. They either launch a camera app that
 * writes into a temp JPEG exposed through a FileProvider, or launch a content picker, and then
 * turn the result into a local file path. init must run first: it stores the context and provider
 * authority in static fields and sets up PathUtils, whose temp images directory holds every temp
 * file and is what clearTempFiles empties. PhotoProcessor drives the preparation: optimizeBitmap
 * checks size limits, downsamples and re-encodes into a new temp JPEG, and rotateBitmap then
 * rewrites that copy turned by the EXIF angle. Uri resolution chooses its strategy by API level,
 * document provider authority and scheme, and queries the MediaStore data column where no direct
 * path is available.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class AttachPhotoUtils {


    /**
     * Set by init; takePhoto and pickImage dereference it to check that some activity resolves the
     * intent, so calling them before init throws a NullPointerException.
     */
    private static Context appContext;
    /**
     * takePhoto appends ".provider" to this value, and the result must name a FileProvider whose
     * paths cover the temp images directory, or getUriForFile throws.
     */
    private static String fileProviderAuthority;

    /**
     * Returns the absolute path of the fresh temp JPEG that the camera is told to write into.
     * Returns null when no activity resolves the capture intent or the file cannot be created. The
     * caller must keep this path, because it is the only record of where the captured photo lands.
     */
    public static String takePhoto(@NonNull Activity context, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(appContext.getPackageManager()) == null) {
            return null;
        }
        File imageFile = null;
        try {
            imageFile = createTempImageFile();
        } catch (IOException ex) {
            Log.e("AttachPhotoUtils", "Error while creating a File");
        }
        // Продолжаем, только если файл успешно создан
        if (imageFile == null) {
            return null;
        }

        Uri photoURI = FileProvider.getUriForFile(context,
                fileProviderAuthority + ".provider",
                imageFile);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

        // Permissions are granted before the activity starts so that the camera app can write
        // through the content Uri.
        grantUriPermissions(context, intent, photoURI);

        context.startActivityForResult(intent, requestCode);

        return imageFile.getAbsolutePath();
    }

    @SuppressWarnings("WeakerAccess")
    private static void grantUriPermissions(Context context, Intent intent, Uri photoURI) {
        // Grants read and write access to every package whose activity resolves the intent with
        // default matching, since the system may start any of them.
        List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }

    public static void pickImage(Activity context, int requestCode) {
        Intent pickIntent = new Intent();
        pickIntent.setAction(Intent.ACTION_GET_CONTENT);
        pickIntent.setType("image/*");
        if (pickIntent.resolveActivity(appContext.getPackageManager()) != null) {
            context.startActivityForResult(
                    Intent.createChooser(pickIntent, "Select Picture"), requestCode);
        }
    }

    /**
     * Deletes every file directly inside the temp images directory, including camera captures and
     * optimized copies whose paths were already handed out, so call it only after those paths are
     * used. Needs PathUtils initialised. A directory that cannot be listed makes listFiles return
     * null and nothing is deleted; failed deletes are ignored.
     */
    public static void clearTempFiles() {
        File dir = new File(PathUtils.getInstance().getImagesTempDir());
        //получаем файлы на выбранной на устройстве директории
        if (dir.listFiles() == null) {
            return;
        }
        File[] filesList = dir.listFiles();
        //удаляем все файлы в этой директории
        for (File file : filesList) {
            file.delete();
        }
    }

    /**
     * Maps the EXIF orientation tag to the degrees the pixels must be turned: 90, 180 or 270 for
     * the plain rotation values, and 0 for normal, missing or mirrored orientations. ExifInterface
     * failures surface as IOException.
     */
    public static int getExifRotation(@NonNull String filePath) throws IOException {
        File f = new File(filePath);
        ExifInterface exif = new ExifInterface(f.getPath());
        int rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        int rotationInDegrees = 0;
        if (rotation == ExifInterface.ORIENTATION_ROTATE_90) {
            rotationInDegrees = 90;
        } else if (rotation == ExifInterface.ORIENTATION_ROTATE_180) {
            rotationInDegrees = 180;
        } else if (rotation == ExifInterface.ORIENTATION_ROTATE_270) {
            rotationInDegrees = 270;
        }
        return rotationInDegrees;
    }

    /**
     * Documents go to getPathFromDocumentUri, other content Uris are looked up through their data
     * column, file Uris yield their own path, and any other scheme yields null. A Google Photos
     * content Uri returns its last path segment instead of a file path.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getFilePath(Context context, Uri uri) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            //проверяем API на версию ниже 19
            return getPathPreKitKat(context, uri);
        }
        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, uri)) {
            return getPathFromDocumentUri(context, uri);
        }
        // MediaStore (and general)
        else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Return the remote address
            if (isGooglePhotosUri(uri))
                return uri.getLastPathSegment();

            return getDataColumn(context, uri, null, null);
        }
        // File
        else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }

        return null;
    }

    /**
     * Проверка для API ниже 19, где нет класса DocumentsContract
     */
    private static String getPathPreKitKat(Context context, Uri uri) {
        // MediaStore (and general)
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Return the remote address
            if (isGooglePhotosUri(uri))
                return uri.getLastPathSegment();

            return getDataColumn(context, uri, null, null);
        }
        // File
        else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    private static final String TAG = "AttachPhotoUtils";

    //OPTIMIZE bitmap here
    public static String optimizeBitmap(@NonNull String inputPath, @NonNull PictureType pictureType) {
        // Returns null when the image fails the size checks or cannot be decoded. The input file
        // is only read; the result is written to a new temp JPEG.
        Bitmap optimizedBitmap = decodeSampledBitmap(inputPath, pictureType);

        if (optimizedBitmap == null) {
            Log.e(TAG, "optimizeBitmap() : optimized bitmap is null");
            return null;
        }

        try {
            File optimizedBitmapFile = createTempImageFile();
            if (optimizedBitmapFile == null) {
                return null;
            }
            String outputPath = optimizedBitmapFile.getAbsolutePath();
            // saveBitmap recycles optimizedBitmap on every path it takes, and a false result falls
            // through to return null.
            if (saveBitmap(optimizedBitmap, outputPath)) {
                return outputPath;
            }
        } catch (IOException e) {
            Log.e(TAG, "optimizeBitmap() : error while creating image file and trying to save bitmap");
            return null;
        }

        return null;
    }


    /**
     * Rewrites the file at path in place with the image turned, then returns the same path; a
     * rotation of 0 returns at once without decoding. The decode uses no sampling, and an
     * OutOfMemoryError during decoding or rotating yields null.
     */
    private static String rotateBitmap(@NonNull String path, int rotationInDegrees) {
        if(rotationInDegrees == 0) {
            return path;
        }
        File file = new File(path);
        Matrix matrix = new Matrix();
        matrix.postRotate(rotationInDegrees);
        Bitmap sourceBitmap;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            sourceBitmap = BitmapFactory.decodeStream(in, null, null);
        } catch (FileNotFoundException e) {
            return null;
        } catch (OutOfMemoryError e) {
            Log.e(TAG, "OutOfMemoryError() while decoding stream, rotateBitmap()");
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.e(TAG, "rotateBitmap() : can not close input stream, " + e.getMessage());
                }
            }
        }

        if(sourceBitmap == null) {
            return null;
        }

        Bitmap result = null;
        try {
            // The final true turns on filtering during the rotation. The source is recycled as
            // soon as the rotated copy exists, so both are not held while compressing.
            result = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
            if(!sourceBitmap.isRecycled()) {
                sourceBitmap.recycle();
            }
        } catch (OutOfMemoryError e) {
            Log.e(TAG, "OutOfMemoryError() while creating bitmap, rotateBitmap()");
        }

        if(result != null) {
            String outputPath = file.getAbsolutePath();
            if(saveBitmap(result, outputPath)) {
                return outputPath;
            } else {
                return  null;
            }
        } else {
            return null;
        }
    }


    /**
     * Get the value of the data column for this Uri. This is useful for
     * MediaStore Uris, and other file-based ContentProviders.
     *
     * @param context The context.
     * @param uri     The Uri to query.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {

        // Reads the _data column of the first row and returns null when the query gives no cursor
        // or no rows. getColumnIndexOrThrow throws IllegalArgumentException if the provider omits
        // that column, and the cursor is closed in every case.
        Cursor cursor = null;
        String column = MediaStore.Images.Media.DATA;
        String[] projection = {column};

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is Google Photos.
     */
    public static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static String getPathFromDocumentUri(Context context, Uri uri) {
        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String[] split;
            Uri contentUri = null;
            String selection = null;
            String[] selectionArgs = null;
            // ExternalStorageProvider
            if (isExternalStorageDocument(uri)) {
                // An id such as "primary:DCIM/a.jpg" yields the external storage root plus
                // "/DCIM/a.jpg"; ids with any other prefix before the colon fall through to null.
                final String docId = DocumentsContract.getDocumentId(uri);
                split = docId.split(":");
                final String type = split[0];

                if ("primary".equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            }
            // DownloadsProvider
            else if (isDownloadsDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                return getDataColumn(context, contentUri, null, null);
            }
            // MediaProvider
            else if (isMediaDocument(uri)) {
                // An id such as "image:42" selects the images collection and queries the row whose
                // _id is 42.
                final String docId = DocumentsContract.getDocumentId(uri);
                split = docId.split(":");
                final String type = split[0];

                switch (type) {
                    //Проверяем если это картинка, видео или музыка
                    case "image":
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        break;
                    case "video":
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        break;
                    case "audio":
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        break;
                }
                selection = "_id=?";
                selectionArgs = new String[]{
                        split[1]
                };
                return getDataColumn(context, contentUri, selection, selectionArgs);
            }
        }
        return null;
    }

    /**
     * An image passes when its aspect ratio is within limits and both sides exceed the minimum for
     * its type.
     */
    private static boolean isSizeValid(int width, int height, @NonNull PictureType pictureType) {
        return isSizeRatioValid(width, height)
                && checkSizeForType(width, height, pictureType);
    }


    /**
     * Integer division truncates the ratio before the comparison, so the long side must be at
     * least 6 times the short one to fail: 100x599 gives 5 and passes, while 100x600 gives 6 and
     * fails. Equal sides always pass.
     */
    private static boolean isSizeRatioValid(int width, int height) {
        return !(
                (width < height && height / width > 5.0)
                        ||
                        (width > height && width / height > 5.0)
        );
    }

    /**
     * Both sides must exceed 180, so 180 itself fails.
     */
    private static boolean isAvatarSizeValid(int width, int height, @NonNull PictureType typeToCheckFor) {
        return height > 180 && width > 180;
    }

    private static boolean isPostSizeValid(int width, int height, @NonNull PictureType typeToCheckFor) {
        return height > 100 && width > 100;
    }


    /**
     * Any type without a branch here throws UnsupportedOperationException, so a new PictureType
     * constant needs one.
     */
    private static boolean checkSizeForType(int width, int height, @NonNull PictureType pictureType) {
        if (pictureType == PictureType.Avatar) {
            return isAvatarSizeValid(width, height, pictureType);
        } else if (pictureType == PictureType.Post) {
            return isPostSizeValid(width, height, pictureType);
        } else {
            throw new UnsupportedOperationException("This picture type is not supported : " + pictureType.toString());
        }
    }

    /**
     * Reads only the bounds first and rejects sizes that fail isSizeValid. It then picks the
     * smallest power-of-two sample size that fits both limits. A 4000x3000 post (limit 1280x1024)
     * tries 2, giving 2000x1500, then 4, giving 1000x750, so it decodes with 4. A file that cannot
     * be decoded reports negative sizes, which fail the minimum checks and return null.
     */
    private static Bitmap decodeSampledBitmap(@NonNull String path, @NonNull PictureType pictureType) {
        int maxWidth = getMaxWidth(pictureType), maxHeight = getMaxHeight(pictureType);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = options.outWidth, height = options.outHeight;
        if (!isSizeValid(width, height, pictureType)) {
            return null;
        }
        int inSampleSize = 1;
        if (width > maxWidth || height > maxHeight) {
            while (width > maxWidth || height > maxHeight) {
                inSampleSize *= 2;
                width = options.outWidth / inSampleSize;
                height = options.outHeight / inSampleSize;
            }
        }
        return decodeWithScale(path, 3, inSampleSize);
    }

    /**
     * Decodes at scaleFactor. After each OutOfMemoryError it hints a GC and doubles the factor, so
     * starting at 4 with maxTry 3 it tries 4, 8 and then 16. Returns null if every try runs out of
     * memory or the decoder itself returns null.
     */
    private static Bitmap decodeWithScale(String path, int maxTry, int scaleFactor) {
        int i = 0;
        Bitmap bitmap = null;
        while (i < maxTry) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            options.inSampleSize = scaleFactor;
            options.inPurgeable = true;
            try {
                bitmap = BitmapFactory.decodeFile(path, options);
                break;
            } catch (OutOfMemoryError e) {
                Log.e(TAG, String.format("OutOfMemoryError(), scaleFactor = %s", scaleFactor));
                System.gc();
                scaleFactor *= 2;
            }
            i++;
        }
        return bitmap;
    }


    /**
     * Widest size allowed before downsampling: 1000 for avatars, 1280 for posts and for any other
     * type.
     */
    private static int getMaxWidth(PictureType pictureType) {
        switch (pictureType) {
            case Avatar:
                return 1000;
            case Post:
                return 1280;
            default:
                return 1280;
        }
    }

    /**
     * Tallest size allowed before downsampling: 1000 for avatars, 1024 for posts and for any other
     * type.
     */
    private static int getMaxHeight(PictureType pictureType) {
        switch (pictureType) {
            case Avatar:
                return 1000;
            case Post:
                return 1024;
            default:
                return 1024;
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 80, replacing any file at outputPath, and recycles the
     * bitmap, so the caller must not use it afterwards. Returns false when opening, writing or
     * closing the stream throws.
     */
    private static boolean saveBitmap(@NonNull Bitmap opt, @NonNull String outputPath) {
        FileOutputStream out = null;
        boolean ok = true;
        try {
            out = new FileOutputStream(outputPath);
            opt.compress(Bitmap.CompressFormat.JPEG, 80, out);
            if (!opt.isRecycled()) {
                opt.recycle();
            }
        } catch (Exception e) {
            Log.e(TAG, "trySaveOptimizedBitmap() : can not save optimized bitmap, " + e.getMessage());
            ok = false;
        } finally {
            if(out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Log.e(TAG, "trySaveOptimizedBitmap() : can not save close output stream, " + e.getMessage());
                    ok = false;
                }
            }
        }
        return ok;
    }

    public enum PictureType {
        Avatar,
        Post
    }


    /**
     * createTempFile adds its own unique part after the timestamp prefix, so calls within the same
     * millisecond still get distinct files; getImagesTempDir creates the directory if it is
     * missing.
     */
    private static File createTempImageFile() throws IOException {
        File tempImageDirectory = new File(PathUtils.getInstance().getImagesTempDir());
        return File.createTempFile("temp_" + System.currentTimeMillis(), ".jpg", tempImageDirectory);
    }


    /**
     * The first call fixes the PathUtils storage root for the process; later calls replace only
     * the context and the authority.
     */
    public static void init(Context context, String fileProviderAuthority) {
        appContext = context;
        AttachPhotoUtils.fileProviderAuthority = fileProviderAuthority;
        PathUtils.getInstance(context);
    }

    /**
     * Each step replaces the path with that step's result and is skipped once the path is null or
     * empty, so a failed optimize makes rotate a no-op and getPath return null. optimize writes a
     * new file, so a rotate after it rewrites that copy, not the source.
     */
    public static class PhotoProcessor {

        private String path;
        private final PictureType pictureType;

        public PhotoProcessor(@NonNull String path, @NonNull PictureType pictureType) {
            this.pictureType = pictureType;
            this.path = path;
        }

        public PhotoProcessor optimize() {
            if (hasPath()) {
                this.path = optimizeBitmap(this.path, pictureType);
            }
            return this;
        }

        private boolean hasPath() {
            return !TextUtils.isEmpty(this.path);
        }

        public PhotoProcessor rotate(int totalRotation) {
            if (hasPath()) {
                this.path = rotateBitmap(this.path, totalRotation);
            }
            return this;
        }


        public String getPath() {
            return path;
        }
    }

}
