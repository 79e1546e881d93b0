/*
 * Routes view calls either straight to an attached view or, while none is attached, to a
 * ViewDispatcher that receives them instead. attach and detach set the target, and each dispatch
 * checks it at the moment of the call.
 */
package unnamed;

public abstract class DeferredView<V, T> {
    
    private final ViewDispatcher <V, T> dispatcher;
    private V view;
    
    
    public DeferredView(ViewDispatcher<V, T> dispatcher) {
        this.dispatcher = dispatcher;
    }
    
    public void attach(V view) {
        this.view = view;
    }
    
    public void detach() {
        view = null;
    }
    
    public <S extends T> void dispatch(NavigationResolver<V, S> function, S state) {
        
        if (view == null) {
            dispatcher.dispatch(function, state);
        } else {
            function.invoke(view, state);
        }
    }
    
    public void dispatch(ViewFunction<V> function) {
        
        if (view == null)
            dispatcher.dispatch(function);
        else
            function.apply(view);
    }
}
