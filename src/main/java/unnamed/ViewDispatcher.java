/*
 * Takes view calls, with or without a state of type T, on behalf of a view that may not be
 * present.
 */
package unnamed;

public interface ViewDispatcher<V, T> {
    void dispatch(ViewFunction<V> viewFunction);
    <S extends T> void dispatch(NavigationResolver<V, S> function, S state);
}
