package unnamed;

import android.os.Bundle;

/**
 * Presenter driven by PresenterHolder: init once per component, attach and detach with the
 * screen's resume and pause, saveState with the instance state, destroy when the screen is gone.
 */
public interface MvpPresenter<V extends MvpView> {

    /**
     * savedInstanceState is null on a fresh start and non-null after process death.
     */
    void init(Bundle extras, Bundle savedInstanceState);

    void attachView(V view);

    void detachView();

    void saveState(Bundle outState);

    void destroy();
}
