/*
 * Extends the loading-content-error view contract with a hook for finished loading and a request
 * to load only when no data is held.
 */
package unnamed;

public interface LceController<D extends Emptyable, E> extends LceView<D, E> {

    void onContentLoaded();

    void loadIfNoData();
}
