/*
 * Fixes DeferredView's state type to Serializable and forwards buffered calls to the given
 * dispatcher.
 */
package unnamed;

import java.io.Serializable;

public class DeferredDispatcher<V> extends DeferredView<V, Serializable> {
    public DeferredDispatcher(ViewDispatcher<V, Serializable> dispatcher) {
        super(dispatcher);
    }
}
