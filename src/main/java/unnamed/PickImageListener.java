/*
 * Callbacks for the image dialog's three options, one method per row.
 */
package unnamed;

public interface PickImageListener {
    void onCameraSelected();
    void onGallerySelected();
    void onRemoveSelected();
}
