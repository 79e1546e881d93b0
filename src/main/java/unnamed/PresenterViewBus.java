package unnamed;

import android.os.Bundle;

/**
 * Sits between a presenter and its view and stands in for each towards the other. The presenter
 * gets this bus as its view for its whole life; the real view comes and goes with the screen.
 * Calls on the LCE view methods are recorded in the view state and passed on while a view is
 * attached; the view state replays them when the next view attaches. Subclasses implement the
 * presenter and view interfaces and forward through getPresenter(), getView() or
 * getNavigationResolver() (which queues calls made while no view is attached).
 */
public abstract class PresenterViewBus<M extends Emptyable, E extends Enum<E>, V extends LceController<M, E>,
        P extends MvpPresenter<V>, VS extends MvpViewState<M, E, V>>
        implements MvpPresenter<V>, LceController<M, E> {

    protected final P presenter;
    protected final VS viewState;
    protected V view;

    private final DeferredDispatcher<V> navigationResolver;

    public PresenterViewBus(P presenter, VS viewState) {
        this.presenter = presenter;
        this.viewState = viewState;
        this.navigationResolver = new DeferredDispatcher<>(viewState);
    }

    public P getPresenter() {
        return presenter;
    }

    /**
     * @return the attached view, or null between detachView and the next attachView
     */
    public V getView() {
        return view;
    }

    public DeferredDispatcher<V> getNavigationResolver() {
        return navigationResolver;
    }

    //region MvpPresenter

    /**
     * A fresh screen starts from an empty view state; a screen restored after process death gets
     * the state saved by saveState, and its model goes to a presenter that accepts one before the
     * presenter is initialised.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void init(Bundle extras, Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            viewState.clear();
        } else {
            viewState.start();
        }
        presenter.attachView((V) this);
        if (savedInstanceState != null && presenter instanceof Acceptor && viewState.getData() != null) {
            ((Acceptor<M>) presenter).accept(viewState.getData());
        }
        presenter.init(extras, savedInstanceState);
    }

    @Override
    public void attachView(V view) {
        this.view = view;
        navigationResolver.attach(view);
        viewState.attachView(view);
    }

    @Override
    public void detachView() {
        view = null;
        navigationResolver.detach();
        viewState.detachView();
    }

    @Override
    public void saveState(Bundle outState) {
        presenter.saveState(outState);
        viewState.finish();
    }

    @Override
    public void destroy() {
        presenter.destroy();
        presenter.detachView();
    }

    //endregion

    //region LceController

    @Override
    public void showLoading() {
        viewState.reset();
        if (view != null) {
            view.showLoading();
        }
    }

    @Override
    public void showContent() {
        viewState.reset();
        if (view != null) {
            view.showContent();
        }
    }

    @Override
    public void setData(M data) {
        viewState.setData(data);
        if (view != null) {
            view.setData(data);
        }
    }

    /**
     * Shown at once on an attached view, where a one-shot error is then done with; otherwise kept
     * for the next view.
     */
    @Override
    public void showError(E error) {
        if (view != null) {
            viewState.transitionTo(error, true);
            view.showError(error);
        } else {
            viewState.transitionTo(error, false);
        }
    }

    /**
     * Marks the data stale, so a view attached before onContentLoaded is asked to load again.
     */
    @Override
    public void loadIfNoData() {
        viewState.stop();
        if (view != null) {
            view.loadIfNoData();
        }
    }

    @Override
    public void onContentLoaded() {
        viewState.resume();
        if (view != null) {
            view.onContentLoaded();
        }
    }

    //endregion
}
