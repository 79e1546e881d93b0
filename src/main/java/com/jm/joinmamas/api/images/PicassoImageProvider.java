/*
 * Shows user photos through Picasso, choosing between a local file, a server image under the base
 * URL's user_photos path, or a drawable. Server URLs are the base URL string plus "user_photos/"
 * plus the id, sometimes with a size query of half the display size. Most views are resized to a
 * square, center-cropped and cut into a circle. The Photo-based methods inspect the photo and then
 * delegate to the id-based or local loaders.
 */
package com.jm.joinmamas.api.images;

import android.widget.ImageView;

import com.jm.joinmamas.R;
import com.jm.joinmamas.user.profile.api.entity.Photo;

import java.io.File;

import okhttp3.HttpUrl;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class PicassoImageProvider implements ImageProvider {

    private Picasso picasso;
    private String baseUrl;

    public PicassoImageProvider(Picasso picasso,
                                HttpUrl endpoint) {
        this.picasso = picasso;
        this.baseUrl = endpoint.toString();
    }

    @Override
    public void loadUserPhotoById(ImageView target, int photoId, int size) {
        // No size query, so the full image is fetched and then resized to size x size and circled;
        // avatar_placeholder shows while loading and ic_mother_pic on failure.
        picasso.load(baseUrl + "user_photos/" + photoId)
                .placeholder(R.drawable.avatar_placeholder)
                .error(R.drawable.ic_mother_pic)
                .resize(size, size)
                .centerCrop()
                .transform(new CircleTransform())
                .into(target);
    }

    @Override
    public void loadPhoto(ImageView target, Photo photo, int size) {
        // Null or removed photos show the fixed ic_mother_pic drawable, unsized and not circled.
        if (photo == null || photo.isRemoved()) {
            picasso.load(R.drawable.ic_mother_pic)
                    .placeholder(R.drawable.ic_mother_pic)
                    .into(target);
            return;
        }

        // A local file wins over the server copy.
        if (photo.hasLocal()) {
            loadLocalPhoto(target, photo.getLocalPath(), size);
        } else {
            loadUserPhotoById(target, photo.getId(), size);
        }
    }

    /**
     * No placeholder is set, so the view keeps its current image until the file decodes.
     */
    private void loadLocalPhoto(ImageView target, String path, int size) {
        picasso.load(new File(path))
                .error(R.drawable.ic_mother_pic)
                .resize(size, size)
                .centerCrop()
                .transform(new CircleTransform())
                .into(target);
    }

    @Override
    public void loadPhotoInto(Photo photo, Target target) {
        // The Target receives the image as fetched, with no resize or circle; photo must be
        // non-null here.
        picasso.load(baseUrl + "user_photos/" + photo.getId())
                .placeholder(R.drawable.avatar_placeholder)
                .error(R.drawable.ic_warning_white95_40dp)
                .into(target);
    }

    @Override
    public void loadPhotoSized(ImageView target, Photo photo, int placeholder, int size) {
        // Cases: local file present loads the file; id -1 with no local file shows the circled
        // placeholder; a null photo or any other id goes to loadPhotoIdSized.
        if (photo != null && (photo.hasLocal() || photo.getId() == -1)) {
            if (photo.getId() == -1 && !photo.hasLocal()) {
                loadPhotoPlaceholder(target, placeholder, size);
            } else {
                loadLocalPhoto(target, photo.getLocalPath(), size);
            }
        } else {
            // A null photo becomes a null id, which makes loadPhotoIdSized show the bare
            // placeholder.
            Integer photo_id = photo == null ? null : photo.getId();
            loadPhotoIdSized(target, photo_id, placeholder, size);
        }
    }

    private void loadPhotoPlaceholder(ImageView target, int placeholder, int size) {
        picasso.load(placeholder)
                .resize(size, size)
                .centerCrop()
                .transform(new CircleTransform())
                .into(target);
    }

    @Override
    public void loadPhotoIdSized(final ImageView target, Integer photoId, int placeholder, final int size) {
        if (photoId != null) {
            // The server is asked for half the display size with integer division: size 120 asks
            // for ?size=60x60, as does 121, and Picasso then scales the result up to size x size.
            picasso.load(baseUrl + "user_photos/" + photoId
                    + "?size=" + size / 2 + "x" + size / 2)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .resize(size, size)
                    .centerCrop()
                    .transform(new CircleTransform())
                    .into(target);
        } else {
            // Without an id the placeholder drawable is shown at its own size, with no resize or
            // circle.
            picasso.load(placeholder)
                    .placeholder(placeholder)
                    .into(target);
        }
    }

    @Override
    public void loadPhotoIdWithSize(ImageView view, Integer id, int placeholder,
                                    Integer width, Integer height) {
        // A null id loads nothing and leaves the view as it was. width and height are unboxed, so
        // both must be non-null when id is set: width 300 and height 200 ask for ?size=150x100 and
        // resize to 300x200, with no crop, circle or placeholder.
        if (id != null) {
            picasso.load(baseUrl + "user_photos/" + id
                    + "?size=" + (width/2) + "x" + (height/2))
                    .resize(width, height)
                    .into(view);
        }
    }

}
