/*
 * Two-method contract for starting and finishing a component's work.
 */
package unnamed;

public interface Lifecycle {
    void start();
    void finish();
}
