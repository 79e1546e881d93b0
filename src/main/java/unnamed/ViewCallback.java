/*
 * Single action run against a view, queued by PendingStateMachine until a view is dispatched.
 */
package unnamed;

public interface ViewCallback<V> {
    void handle(V view);
}
