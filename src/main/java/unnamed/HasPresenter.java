/*
 * Marks a dependency component that exposes its presenter, which PresenterHolder drives through
 * the screen lifecycle.
 */
package unnamed;

public interface HasPresenter<P extends MvpPresenter> {
  
  P getPresenter();
}
