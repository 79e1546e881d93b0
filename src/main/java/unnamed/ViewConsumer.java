/*
 * Anything that pushes its current state onto a given view, as StateMachine does in dispatchTo.
 */
package unnamed;

public interface ViewConsumer<V> {
    void dispatchTo(V view);
}
