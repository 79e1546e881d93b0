/*
 * Fragment counterpart of MvpActivity: a PresenterHolder keeps the component across recreation,
 * uses the fragment arguments as presenter extras and always retains on configuration change.
 * Views attach on resume and detach on pause. onDestroyView drops the cache entry if the host
 * activity is finishing. onDestroy destroys the presenter when the activity finishes, or when the
 * fragment is removed with no state saved since it last resumed.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

public abstract class MvpFragment<C extends HasPresenter, V extends MvpView>
  extends BaseFragment{
  
  private PresenterHolder<C, V> presenterHolder
    = new PresenterHolder<>();
  
  private ComponentFactory<C> componentFactory
    = this::createComponent;
  
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    presenterHolder.init(savedInstanceState,
      getArguments(),
      componentFactory);
  }
  
  
  @SuppressWarnings("unchecked")
  @Override
  protected void setupViews(View v) {
    super.setupViews(v);
  }
  
  
  @Override
  public void onResume() {
    super.onResume();
    
    // The cast is unchecked, so the subclass must implement V itself.
    presenterHolder.attachView((V) this);
  }
  
  
  @Override
  public void onPause() {
    super.onPause();
    
    presenterHolder.detachView();
  }
  
  
  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    presenterHolder.saveState(outState);
  }
  
  
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    presenterHolder.destroyIfFinishing(this);
  }
  
  
  @Override
  public void onDestroy() {
    super.onDestroy();
    presenterHolder.onFragmentDestroy(this);
  }
  
  
  public C getComponent() {
    return presenterHolder.getComponent();
  }
  
  
  protected abstract C createComponent();
}
