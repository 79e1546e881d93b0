/*
 * Keeps a component and its presenter alive across recreation of an activity or fragment. It
 * stores the component in ComponentCache under a random UUID, which is saved in the bundle and
 * read back when the screen is recreated. init must run before the other calls. attachView and
 * detachView forward to the presenter, and saveState records the key. The destroy methods use the
 * finishing, removal and saved-state flags to decide whether to destroy the presenter and drop the
 * cache entry.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.UUID;

public class PresenterHolder<C extends HasPresenter, V extends MvpView> {
  
  private C component;
  private String identifier;
  /**
   * Set when saveState ran with a component, and cleared by init from saved state and by
   * attachView. onFragmentDestroy reads it to tell a removed fragment from one the system may
   * still restore.
   */
  private boolean stateSaved;
  private boolean retainOnConfig;
  
  
  public void init(Bundle savedInstanceState,
                    Bundle extras,
                    ComponentFactory<C> componentFactory) {
    init(savedInstanceState, extras, componentFactory, true);
  }
  
  
  public void init(Bundle savedInstanceState,
                    Bundle extras,
                    ComponentFactory<C> componentFactory,
                    boolean retainOnConfig) {
    
    this.retainOnConfig = retainOnConfig;
    
    if (savedInstanceState == null) {
      identifier = UUID.randomUUID().toString();
    } else {
      // The key read back may have no cache entry, for example when it was released earlier, so a
      // fresh component is built below under the same key.
      identifier = savedInstanceState.getString(KEY_IDENTIFIER);
      stateSaved = false;
    }
    
    component = ComponentCache.getInstance().get(identifier);
    
    if (component == null) {
      component = componentFactory.create();
      ComponentCache.getInstance().put(identifier, component);
      // Only a newly built component's presenter is initialised; a cached one keeps its state and
      // gets no second init.
      component.getPresenter().init(extras, savedInstanceState);
    }
  }
  
  
  public void attachView(V view) {
    // The screen is showing again, so any earlier saved state no longer marks it as kept.
    stateSaved = false;
    if(component == null)
      return;
    //noinspection unchecked
    component.getPresenter().attachView(view);
  }
  
  
  public void detachView() {
    
    if (component == null)
      return;
    
    //noinspection unchecked
    component.getPresenter().detachView();
  }
  
  
  public void saveState(Bundle outState) {
    
    outState.putString(KEY_IDENTIFIER, identifier);
    
    if (component != null) {
      component.getPresenter().saveState(outState);
      stateSaved = true;
    }
  }
  
  
  /**
   * This only removes the cache entry and does not call the presenter's destroy. getActivity can
   * be null once the fragment is detached, hence the check.
   */
  public void destroyIfFinishing(Fragment fragment) {
    if (component == null)
      return;
    
    if (fragment.getActivity() != null &&
        fragment.getActivity().isFinishing()) {
      release();
    }
  }
  
  
  public void onFragmentDestroy(Fragment fragment) {
    
    if (component == null)
      return;
    
    // The presenter is destroyed when the activity is finishing, or when the fragment is being
    // removed and no state was saved since the last attach, meaning nothing will restore it.
    if (fragment.getActivity().isFinishing()) {
      component.getPresenter().destroy();
      release();
    } else if (fragment.isRemoving() && !stateSaved) {
      component.getPresenter().destroy();
      release();
    }
  }
  
  
  public void onActivityDestroy(Activity activity) {
    
    if (component == null)
      return;
    
    // With retainOnConfig false, even a configuration change destroys the presenter, so the next
    // onCreate builds a new component under the saved key.
    if (activity.isFinishing() || !retainOnConfig) {
      component.getPresenter().destroy();
      release();
    }
  }
  
  
  private void release() {
    // Only the cache entry is removed; the component field still references it, so getComponent
    // keeps returning it.
    ComponentCache.getInstance().remove(identifier);
  }
  
  
  public C getComponent() {
    return component;
  }
  
  
  private static final String KEY_IDENTIFIER = "identifier";
}
