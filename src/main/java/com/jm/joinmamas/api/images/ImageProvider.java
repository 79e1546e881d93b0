/*
 * Operations for showing user photos: load by photo id or Photo into an ImageView at a pixel size,
 * with a placeholder, or deliver a photo to a Picasso Target.
 */
package com.jm.joinmamas.api.images;

import android.widget.ImageView;

import com.jm.joinmamas.user.profile.api.entity.Photo;

import com.squareup.picasso.Target;

public interface ImageProvider {

    void loadUserPhotoById(ImageView view, int photoId, int size);

    void loadPhoto(ImageView target, Photo photo, int size);

    void loadPhotoSized(ImageView imageview, Photo photo, int placeholder, int size);

    void loadPhotoIdSized(final ImageView imageview, Integer id, int placeholder, final int size);

    void loadPhotoIdWithSize(ImageView view, Integer id, int placeholder, Integer width, Integer height);

    void loadPhotoInto(Photo photo, Target target);

    enum CropType {CENTER_INSIDE, CENTER_CROP}

}
