/*
 * Adapts a ViewFunction into a serializable ViewCallback: handle applies the action stored by
 * setAction to the given view, so setAction must run first.
 */
package unnamed;

import java.io.Serializable;

public class ActionCallback<V> implements ViewCallback<V>, Serializable {
    
    private ViewFunction<V> action;
    
    public void setAction(ViewFunction<V> action) {
        this.action = action;
    }
    
    @Override
    public void handle(V view) {
        action.apply(view);
    }
}
