/*
 * ONE_SHOT states are cleared after they are shown; DEFAULT states stay until the machine moves
 * on.
 */
package unnamed;

public enum TransitionType {
    ONE_SHOT,
    DEFAULT
}
