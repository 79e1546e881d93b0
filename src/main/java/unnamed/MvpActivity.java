/*
 * Base activity that ties a dependency component and its presenter to the activity lifecycle
 * through a PresenterHolder. onCreate finds or builds the component, using intent extras as
 * presenter input. onResume and onPause attach and detach this activity as the view, and
 * onSaveInstanceState stores the cache key. onDestroy releases the component when the activity
 * finishes or when isRetainComponent returns false.
 */
package unnamed;

import android.os.Bundle;

public abstract class MvpActivity<C extends HasPresenter, V extends MvpView>
  extends BaseActivity{
  
  private PresenterHolder<C, V> presenterHolder
    = new PresenterHolder<>();
  
  private ComponentFactory<C> componentFactory
    = this::createComponent;
  
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    presenterHolder.init(savedInstanceState,
      getIntent().getExtras(),
      componentFactory,
      isRetainComponent());
  }
  
  
  @Override
  public void onResume() {
    super.onResume();
    // The cast is unchecked, so each subclass must itself implement the view type V.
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
  public void onDestroy() {
    super.onDestroy();
    presenterHolder.onActivityDestroy(this);
  }
  
  
  public C getComponent() {
    return presenterHolder.getComponent();
  }
  
  
  protected abstract C createComponent();
  
  
  /**
   Переопределяется для отключения кэширования компонента.
   При переоткрытии компонент будет собран заново и создан новый
   презентер.
     */
  protected boolean isRetainComponent() {
    return true;
  }
}
