package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import com.jm.joinmamas.R;

/**
 * Special {@link LceFragment} that uses a layout with a {@link android.support.v4.widget.SwipeRefreshLayout}.
 *
 * @param <C> The type passed on to {@link MvpFragment}
 * @param <M> The model
 * @param <E> The error type
 * @param <V> The view interface implemented by this fragment
 */
public abstract class SwipeRefreshLceFragment<C extends HasPresenter, M extends Emptyable, E extends Enum<E>,
        V extends LceController<M, E>> extends LceFragment<C, M, E, V>
        implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipeLayout;

    @Override
    protected void setupViews(View rootView) {
        super.setupViews(rootView);

        // Looked up whichever layout getLayoutId picked, so both layouts must contain R.id.swipe.
        swipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe);
        swipeLayout.setOnRefreshListener(this);
    }

    @Override
    protected int getLayoutId() {
        // Subclasses return false to use the plain LCE layout.
        return isStandardSwipe() ? R.layout.refresh_lce_view : super.getLayoutId();
    }

    protected boolean isStandardSwipe() {
        return true;
    }
}
