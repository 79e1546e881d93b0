package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Queues view actions and replays them in insertion order on the next dispatchTo, after the base
 * state has been applied.
 */
public abstract class PendingStateMachine<D extends Emptyable, E extends Enum<E>,
        V extends LceController<D, E>, T> extends StateMachine<D, E, V>
        implements ViewDispatcher<V, T> {
    
    protected List<ViewCallback<V>> pendingActions = new CopyOnWriteArrayList<>();
    
    protected void addPending(ViewCallback<V> action) {
        pendingActions.add(action);
        onStateChanged();
    }
    
    protected void setPendingActions(List<ViewCallback<V>> list) {
        pendingActions = new CopyOnWriteArrayList<>(list);
    }
    
    protected void onStateChanged() {
    }
    
    @Override
    public void dispatchTo(V view) {
        
        super.dispatchTo(view);
        
        // Runs after super.dispatchTo, so queued actions act on a view that already shows content
        // or loading.
        runPendingActions(view);
    }
    
    private void runPendingActions(V view) {
        
        for (ViewCallback<V> action : pendingActions) {
            action.handle(view);
            pendingActions.remove(action);
        }
        
        // Iteration uses a snapshot, so only the actions that ran are removed; actions added during
        // the loop stay queued for the next dispatch.
    }
}
