/*
 * Loads child avatars into ImageViews through an ImageProvider with a gender placeholder: the girl
 * image for FEMALE, the boy image for any other value, null included. Both loaders request the
 * AvatarTypes pixel size. The card variant loads by photo id and the profile variant by the
 * child's photo value.
 */
package com.jm.joinmamas.utils;

import android.widget.ImageView;

import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.R;
import com.jm.joinmamas.api.images.ImageProvider;
import com.jm.joinmamas.user.model.profile.Gender;
import com.jm.joinmamas.user.profilechildren.ui.viewmodel.ProfileChildViewModel;
import com.jm.joinmamas.user.usercard.ui.viewmodel.ChildViewModel;

public class ImageLoadUtils {

    public static void loadChildAvatar(ImageProvider imageProvider,
                                       ImageView imageView,
                                       ChildViewModel child,
                                       AvatarTypes avatarTypes, boolean bloadPhoto
   ) {

        int        photoIdPlaceholder =R.drawable.ic_boy_pic;

        if ( Gender.MALE.equals(child.getGender()) )  {
            photoIdPlaceholder = R.drawable.ic_boy_pic;
        }
        else  if( Gender.FEMALE .equals(child.getGender()) )   {
            photoIdPlaceholder =R.drawable.ic_girl_pic;
        }



        // When bloadPhoto is false, null is passed instead of the photo id.
        imageProvider.loadPhotoIdSized( imageView, (bloadPhoto)? child.getPhotoId() : null, photoIdPlaceholder,avatarTypes.getSizePx() );

    }

    public static void loadProfileChildAvatar(ImageProvider imageProvider,
                                              ImageView imageView,
                                              ProfileChildViewModel child,

                                              AvatarTypes avatarTypes) {

        int        photoIdPlaceholder =R.drawable.ic_boy_pic;

        if ( child.getGender() == Gender.MALE )  {
             photoIdPlaceholder = R.drawable.ic_boy_pic;
        }
        else  if( child.getGender() == Gender.FEMALE )  {
             photoIdPlaceholder =R.drawable.ic_girl_pic;
        }

        imageProvider.loadPhotoSized( imageView, child.getPhoto(), photoIdPlaceholder,avatarTypes.getSizePx() );

    }



    /**
     * Sizes are read once, when the enum is first used, from JmApp's base context, and the float
     * dimension is truncated to whole pixels.
     */
    public enum AvatarTypes {
        TYPE_32((int) JmApp.getInstance().getBaseContext().getResources().getDimension(R.dimen.child32_avatar_size)),
        TYPE_40((int) JmApp.getInstance().getBaseContext().getResources().getDimension(R.dimen.child40_avatar_size));


        private final int sizePx;

        AvatarTypes(int sizePx) {
            this.sizePx = sizePx;
        }

        public int getSizePx() {
            return sizePx;
        }
    }
}
