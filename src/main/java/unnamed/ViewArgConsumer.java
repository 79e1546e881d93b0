package unnamed;

import java.io.Serializable;

/**
 * One call on a view that takes an argument. Serializable, so a queued call can be saved with the
 * view state.
 */
public interface ViewArgConsumer<V, D> extends Serializable {
    void invoke(V view, D argument);
}
