/*
 * Receives the path of a picked or captured image, possibly null.
 */
package unnamed;

public interface ImagePathListener {
    void setImagePath(String imagePath);
}
