/*
 * Contract for values that report emptiness; LceFragment.hasData treats an empty value like a
 * missing one.
 */
package unnamed;

public interface Emptyable {

    boolean isEmpty();
}
