/*
 * Prepares a post image path: reads the EXIF angle from the original, writes a downsampled JPEG
 * copy, turns that copy upright and returns its path. Empty input, an IO failure or an empty
 * result throws PhotoPathError.
 */
package unnamed;

import android.text.TextUtils;

import java.io.IOException;

public class PhotoPathResolver {

    public static String resolvePhotoPath(String originalPath) {

        if (TextUtils.isEmpty(originalPath)) {
            throw new PhotoPathError();
        }

        AttachPhotoUtils.PhotoProcessor processor =
                new AttachPhotoUtils.PhotoProcessor(originalPath, AttachPhotoUtils.PictureType.Post);

        try {
            // The angle is read from the original because the copy is encoded from pixels alone
            // and carries no EXIF orientation.
            int rotation = AttachPhotoUtils.getExifRotation(originalPath);
            originalPath = processor
                    .optimize()
                    .rotate(rotation)
                    .getPath();
        } catch (IOException e) {
            throw new PhotoPathError();
        }

        if (TextUtils.isEmpty(originalPath)) {
            throw new PhotoPathError();
        }

        return originalPath;
    }

    /**
     * Extends Error, so it passes through catch (Exception) blocks and needs no throws clause.
     */
    public static class PhotoPathError extends Error {

    }
}
