package unnamed;

import java.io.Serializable;

/**
 * One call on a view. Serializable, so a queued call can be saved with the view state.
 */
public interface ViewFunction<V> extends Serializable {
    void apply(V view);
}
