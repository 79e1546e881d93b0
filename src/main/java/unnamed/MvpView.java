package unnamed;

/**
 * Marker for the views that presenters drive.
 */
public interface MvpView {
}
