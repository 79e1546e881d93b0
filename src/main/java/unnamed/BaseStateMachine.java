/*
 * Combines the pending-action state machine with start and finish lifecycle methods, adding no
 * code of its own.
 */
package unnamed;

public abstract class BaseStateMachine<D extends Emptyable, E extends Enum<E>,
        V extends LceController<D, E>, T> extends PendingStateMachine<D, E, V, T>
        implements Lifecycle {}
