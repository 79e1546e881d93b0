package unnamed;

/**
 * A host that supplies the photo view and accepts a newly chosen photo path.
 */
public interface PhotoCallback {
    ProfileInfo getPhotoView();

    void setPhotoPath(String path);
}
