/*
 * Contract for a state machine that pushes its data and error states onto an LceController view,
 * with transition, data access, stop, resume and reset controls.
 */
package unnamed;

public interface StateMachineApi<D extends Emptyable, E extends Enum<E>, V extends LceController<D, E>>
        extends ViewConsumer<V> {
    
    void transitionTo(E state, boolean ignoreOneShot);
    
    void reset();
    
    void stop();
    
    void resume();
    
    D getData();
    
    void setData(D data);
}
