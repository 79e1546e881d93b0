package unnamed;

/**
 * A Loading-Content-Error view.
 *
 * @param <E> The type of error that this view is given in case of an error.
 * @param <D> The data that will be shown when content is available.
 */
public interface LceView<D extends Emptyable, E> extends MvpView {

    /**
     * LceFragment's no-connection and no-data retry buttons call this.
     */
    void showLoading();

    /**
     * Show the content view.
     */
    void showContent();

    /**
     * Replaces the current data.
     *
     * @param data The new data.
     */
    void setData(D data);

    /**
     * Show an error view.
     *
     * @param error The reason why the loading failed.
     */
    void showError(E error);
}
