package unnamed;

/**
 * Storage for one screen's serialized view state (MvpViewState writes and reads it). The name is
 * historical: it stores view state, not presenters.
 */
public interface PresenterProvider {

    /**
     * @return the bytes last written, or null when nothing is stored
     */
    byte[] read();

    void write(byte[] state);

    void clear();
}
