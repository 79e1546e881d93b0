/*
 * Drives image picking for one screen: it shows the pick dialog under tagSuffix, starts the camera
 * or gallery request, and hands the resulting path to imagePathListener from onActivityResult. The
 * camera path is known only when the capture starts, so it is kept in photoPath and carried across
 * activity recreation through saveState and init. Call init at activity creation with the saved
 * state, forward onActivityResult and saveState, and call release when done.
 */
package unnamed;

import static android.app.Activity.RESULT_OK;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class PhotoPickerDelegate {

    private int galleryRequestCode;
    private int cameraRequestCode;
    /**
     * Serves both as the dialog fragment tag and as the suffix of the saved-state key, so two
     * delegates on one screen need different values.
     */
    private String tagSuffix;
    private PickImageListener callback;
    private AppCompatActivity activity;
    private String photoPath;
    private ImagePathListener imagePathListener;

    /**
     * @param imagePathListener  receives the path of the picked or captured image
     * @param galleryRequestCode used to separate gallery intent from other onActivityResult calls
     * @param cameraRequestCode  used to separate camera intent from other onActivityResult calls
     * @param tagSuffix          must be different for every view which uses photo picker
     * @param callback           will be called when user will select corresponding action in dialog
     */
    public PhotoPickerDelegate(int galleryRequestCode, int cameraRequestCode, String tagSuffix, PickImageListener callback, ImagePathListener imagePathListener) {
        this.galleryRequestCode = galleryRequestCode;
        this.cameraRequestCode = cameraRequestCode;
        this.tagSuffix = tagSuffix;
        this.callback = callback;
        this.imagePathListener = imagePathListener;
    }

    public void init(AppCompatActivity activity, Bundle savedInstanceState) {
        this.activity = activity;
        restoreCallback(activity);
        restoreState(savedInstanceState);
    }


    public void saveState(Bundle outState) {
        // photoPath is null when takePhoto failed; restoreState then reads it back as an empty
        // string.
        outState.putString("PHOTO_PATH" + this.tagSuffix, this.photoPath);
    }

    /**
     * Both handlers see every result, and each acts only on its own request code with RESULT_OK;
     * cancellations and other results are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        handleGalleryResult(requestCode, resultCode, data);
        handleCameraResult(requestCode, resultCode, data);
    }

    public void release() {
        activity = null;
        // Also deletes the file that a pending camera capture writes into, so call it only when no
        // result is still awaited.
        AttachPhotoUtils.clearTempFiles();
    }

    public void showDialog(boolean hasProfilephotoPath) {
        PickImageDialogFragment pickImageFragment = new PickImageDialogFragment.PickImageDialogBuilder().withCamera().withGallery().withRemove(hasProfilephotoPath).build();
        pickImageFragment.setListener(callback);
        pickImageFragment.show(activity.getSupportFragmentManager(), tagSuffix);
    }


    //region restore
    private void restoreCallback(AppCompatActivity activity) {
        // Re-attaches the callback to a dialog already present under this tag, such as one the
        // fragment manager restored after recreation.
        PickImageDialogFragment dialogFragment = (PickImageDialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tagSuffix);
        if (dialogFragment != null) {
            dialogFragment.setListener(callback);
        }
    }

    @SuppressWarnings("WeakerAccess")
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            this.photoPath = savedInstanceState.getString("PHOTO_PATH" + this.tagSuffix, "");
        }
    }
    //endregion

    private void handleCameraResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == cameraRequestCode && resultCode == RESULT_OK) {
            // Uses the stored path rather than the result intent, since the camera was told to
            // write to the file chosen in takePhoto.
            imagePathListener.setImagePath(this.photoPath);
        }
    }

    private void handleGalleryResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == galleryRequestCode && resultCode == RESULT_OK) {
            if (data != null) {
                Uri photoUri = data.getData();
                if (photoUri != null) {
                    // getFilePath may return null for an unsupported Uri, and that null is passed
                    // on unchanged.
                    imagePathListener.setImagePath(AttachPhotoUtils.getFilePath(activity, photoUri));
                }
            }
        }
    }


    public void takePhoto() {
        // Replaces any earlier path and becomes null when the camera could not be started.
        photoPath = AttachPhotoUtils.takePhoto(activity, cameraRequestCode);
    }

    public void pickImage() {
        AttachPhotoUtils.pickImage(activity, galleryRequestCode);
    }
}
