package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jm.joinmamas.R;

/**
 * Activity counterpart of LceFragment: the layout of getContentResId goes into contentRoot, next
 * to a progress view and a no-data error layout filled from createErrorState.
 *
 * @param <C> The type passed on to {@link MvpActivity}
 * @param <M> The model
 * @param <E> The error type; only the constant named NO_AUTH is treated apart
 * @param <V> The view interface implemented by this activity
 */
public abstract class LceActivity<C extends HasPresenter, M extends Emptyable, E extends Enum<E>,
        V extends LceController<M, E>> extends MvpActivity<C, V> implements LceController<M, E> {

    protected ViewGroup contentRoot;
    protected View loadingView;
    /**
     * Null and empty count alike as no data.
     */
    protected M viewModel;

    private View errorLayout;
    private ErrorViewState errorState;

    @Override
    protected int getLayoutId() {
        return R.layout.lce_activity;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        contentRoot = (ViewGroup) findViewById(R.id.lce_content);
        loadingView = findViewById(R.id.progress);
        errorLayout = findViewById(R.id.no_loaded_error_layout);
        getLayoutInflater().inflate(getContentResId(), contentRoot, true);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        errorState = createErrorState();
        setupStatusBar();
        applyFonts();
        errorLayout.setVisibility(View.GONE);
    }

    protected abstract int getContentResId();

    protected ErrorViewState createErrorState() {
        return new ErrorViewState(0, 0, 0);
    }

    /**
     * Hook for fonts on the content; runs once the views are set up.
     */
    protected void applyFonts() {
    }

    /**
     * Hook for status bar colours; runs once the views are set up.
     */
    protected void setupStatusBar() {
    }

    protected final boolean hasData() {
        return viewModel != null && !viewModel.isEmpty();
    }

    @Override
    public void setData(M data) {
        // Only stores the data; showContent displays it.
        viewModel = data;
    }

    @Override
    public void showLoading() {
        errorLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        errorLayout.setVisibility(View.GONE);
        contentRoot.setVisibility(View.VISIBLE);
        if (hasData()) {
            hideLoading();
        } else {
            showEmptyState();
        }
    }

    @Override
    public void onContentLoaded() {
        hideLoading();
    }

    @Override
    public void loadIfNoData() {
        if (!hasData()) {
            showLoading();
        }
    }

    /**
     * NO_AUTH asks for authorisation: full screen without data, a lighter prompt over data. Any
     * other error goes to showError().
     */
    @Override
    public void showError(E error) {
        if ("NO_AUTH".equals(error.name())) {
            if (hasData()) {
                onAuthError();
            } else {
                showNoAuthError();
            }
        } else {
            showError();
        }
    }

    /**
     * Without data the no-data layout replaces the content; with data a message is shown on it.
     */
    public void showError() {
        if (hasData()) {
            ViewTextUtils.showMessage(contentRoot, getString(errorState.getTitleRes()));
        } else {
            showNoDataState();
        }
    }

    public void onAuthError() {
        ViewTextUtils.showMessage(contentRoot, getString(R.string.no_auth_error_title));
    }

    public void showNoAuthError() {
        showErrorLayout(errorState.getTertiaryIconRes(), R.string.no_auth_error_title, 0);
    }

    public void showNoDataState() {
        showErrorLayout(errorState.getSecondaryIconRes(), errorState.getTitle(), errorState.getSubtitle());
    }

    /**
     * Shown by showContent when there is no data; by default the empty content stays visible.
     */
    public void showEmptyState() {
        hideLoading();
    }

    private void showErrorLayout(int iconRes, int titleRes, int subtitleRes) {
        final ImageView image = (ImageView) errorLayout.findViewById(R.id.no_loaded_image);
        final TextView title = (TextView) errorLayout.findViewById(R.id.no_loaded_error_text);
        final TextView subtitle = (TextView) errorLayout.findViewById(R.id.no_loaded_error_text_2);
        // An icon or text of 0 means that view is hidden.
        image.setVisibility(iconRes != 0 ? View.VISIBLE : View.GONE);
        if (iconRes != 0) {
            image.setImageResource(iconRes);
        }
        title.setVisibility(titleRes != 0 ? View.VISIBLE : View.GONE);
        if (titleRes != 0) {
            title.setText(titleRes);
        }
        subtitle.setVisibility(subtitleRes != 0 ? View.VISIBLE : View.GONE);
        if (subtitleRes != 0) {
            subtitle.setText(subtitleRes);
        }
        hideLoading();
        contentRoot.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }
}
