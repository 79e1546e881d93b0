/*
 * Serializable ViewCallback that carries one serializable argument: handle passes the view and the
 * stored argument to the consumer set by setAction, so setAction must run first.
 */
package unnamed;

import java.io.Serializable;

public class ArgCallback<V, D extends Serializable> implements ViewCallback<V>, Serializable {
    
    private      D                       argument;
    private      ViewArgConsumer<V, D>   action;
    
    public void setArgument(D argument) {
        this.argument = argument;
    }
    
    public void setAction(ViewArgConsumer<V, D> action) {
        this.action = action;
    }
    
    @Override
    public void handle(V view) {
        action.invoke(view, argument);
    }
}
