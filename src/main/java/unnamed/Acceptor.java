/*
 * Callback contract that receives one value of a type that can report whether it is empty.
 */
package unnamed;

public interface Acceptor<M extends Emptyable> {

    void accept(M data);
}
