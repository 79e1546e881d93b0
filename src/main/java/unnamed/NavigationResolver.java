package unnamed;

/**
 * Navigation call on a view with the state it needs, e.g. {@code MyView::openChat}. It has the
 * shape of ViewArgConsumer, so ArgCallback can queue it directly.
 */
public interface NavigationResolver<V, S> extends ViewArgConsumer<V, S> {
}
