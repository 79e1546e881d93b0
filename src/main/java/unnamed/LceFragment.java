/*
 * Fragment base that switches a screen between its content, a progress indicator and three error
 * layouts. initViews inflates the subclass content into a ViewStub and finds the views. setupViews
 * fills the error layouts from the ErrorViewState made in onCreate, then hides those layouts and
 * the container holding them. Callers then drive the fragment through the LceController methods:
 * showError picks a layout by the enum constant's name, and when data is already held it keeps the
 * content and shows a message instead. Show and hide steps are posted to the UI thread and act
 * only on views registered in errorViews.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import com.jm.joinmamas.R;

/**
 * A Fragment that switches between its content, a progress view and the error layouts
 * (no connection, no data, no authorization).
 * <p/>
 * The content layout is inflated into a placeholder of the common layout.
 *
 * @param <C> The type passed on to {@link MvpFragment}
 * @param <M> The model
 * @param <E> The error type, an enum whose constant names select the error layout
 * @param <V> The view interface implemented by this fragment
 */
public abstract class LceFragment<C extends HasPresenter, M extends Emptyable, E extends Enum<E>,
        V extends LceController<M, E>> extends MvpFragment<C, V> implements LceController<M, E> {

    /**
     * Last value passed to setData; it is null until then, and hasData treats null like empty
     * data.
     */
    protected M data;

    private ErrorViewState errorState;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses change the icons and texts by overriding createErrorState; the setup methods
        // read the result.
        errorState = createErrorState();
    }

    @Override
    protected void initViews(final View rootView) {
        super.initViews(rootView);
        final ViewStub stub = (ViewStub) rootView.findViewById(R.id.content_placeholder);
        // The subclass layout replaces the stub and becomes contentRoot; the common layout must
        // contain content_placeholder and the other ids looked up below.
        stub.setLayoutResource(getContentResId());
        contentRoot = stub.inflate();
        progressView = rootView.findViewById(R.id.progress);
        noConnectionLayout = rootView
                .findViewById(R.id.no_connection_error_layout);
        retryNoConnectionButton = (Button) rootView
                .findViewById(R.id.retry_no_connection_button);
        noConnectionImage = (ImageView) rootView.findViewById(R.id.no_connection_image);
        noLoadedLayout = rootView.findViewById(R.id.no_loaded_error_layout);
        retryNoLoadedButton = (Button) rootView.findViewById(R.id.retry_no_loaded_button);
        noLoadedImage = (ImageView) rootView.findViewById(R.id.no_loaded_image);
        noLoadedText = (TextView) rootView.findViewById(R.id.no_loaded_error_text);
        noLoadedSubtitle = (TextView) rootView.findViewById(R.id.no_loaded_error_text_2);
        noAuthLayout = rootView.findViewById(R.id.no_auth_error_layout);
        retryNoAuthButton = (Button) rootView
                .findViewById(R.id.retry_no_auth_button);
        noAuthImage = (ImageView) rootView
                .findViewById(R.id.no_auth_image);
        lceContainer = rootView.findViewById(R.id.lce_container_le);
    }

    @Override
    protected void setupViews(final View rootView) {
        super.setupViews(rootView);
        // showView and hideView compare by identity against this list, so a view not added here
        // cannot be shown or hidden through them.
        errorViews = new ArrayList<>();
        errorViews.add(noConnectionLayout);
        errorViews.add(noLoadedLayout);
        errorViews.add(progressView);
        errorViews.add(noAuthLayout);
        errorViews.add(lceContainer);
        errorViews.add(contentRoot);
        // contentRoot stays as inflated, while the error layouts, the progress view and their
        // container start hidden.
        setupNoConnectionLayout();
        hideProgressView();
        setupNoLoadedLayout();
        setupNoAuthLayout();
        hideView(lceContainer);
    }

    private void hideProgressView() {
        hideView(progressView);
    }

    private void setupNoConnectionLayout() {
        // An icon resource of 0 hides the image instead of setting it.
        if (errorState.getIconRes() != 0) {
            noConnectionImage.setImageResource(errorState.getIconRes());
            noConnectionImage.setVisibility(View.VISIBLE);
        } else {
            noConnectionImage.setVisibility(View.GONE);
        }
        hideView(noConnectionLayout);
        // Retrying only switches to loading through showLoading, which the subclass implements.
        retryNoConnectionButton.setOnClickListener(this::onRetryConnection);
    }

    private void onRetryConnection(final View view) {
        showLoading();
    }

    private void setupNoLoadedLayout() {
        if (errorState.getSecondaryIconRes() != 0) {
            noLoadedImage.setImageResource(errorState.getSecondaryIconRes());
            noLoadedImage.setVisibility(View.VISIBLE);
        } else {
            noLoadedImage.setVisibility(View.GONE);
        }
        // The texts come from title and subtitle, which may differ from titleRes and subtitleRes
        // after setTitle or setSubtitle.
        noLoadedText.setText(errorState.getTitle());
        noLoadedSubtitle.setText(errorState.getSubtitle());
        hideView(noLoadedLayout);
        // Without retry, the button is hidden and gets no listener.
        if (errorState.isRetryVisible()) {
            retryNoLoadedButton.setVisibility(View.VISIBLE);
            retryNoLoadedButton.setOnClickListener(this::onRetryNoData);
        } else {
            retryNoLoadedButton.setVisibility(View.GONE);
        }
    }

    private void onRetryNoData(final View view) {
        showLoading();
    }

    private void setupNoAuthLayout() {
        if (errorState.getTertiaryIconRes() != 0) {
            noAuthImage.setImageResource(errorState.getTertiaryIconRes());
            noAuthImage.setVisibility(View.VISIBLE);
        } else {
            noAuthImage.setVisibility(View.GONE);
        }
        hideView(noAuthLayout);
        retryNoAuthButton.setOnClickListener(this::onRetryNoAuth);
    }

    private void onRetryNoAuth(final View view) {
        // This retry calls onLoginClicked() directly. The other two retries only call showLoading().
        onLoginClicked();
    }

    /**
     * Shows the progress view and hides the error layouts.
     */
    protected void showLoadingState() {
        // Posting to the UI thread lets callers on other threads switch states; an attached
        // activity is required.
        getActivity().runOnUiThread(this::applyLoadingState);
    }

    private void applyLoadingState() {
        // contentRoot is not hidden here, so content that is already shown stays visible alongside
        // the progress view.
        hideView(noConnectionLayout);
        hideView(noLoadedLayout);
        hideView(noAuthLayout);
        showView(progressView);
        showView(lceContainer);
    }

    /**
     * This method instantly shows the error view. The content and progressView won't be shown.
     */
    protected void showConnectionState() {
        getActivity().runOnUiThread(this::applyConnectionState);
    }

    private void applyConnectionState() {
        // Each error state hides contentRoot, the progress view and the other two error layouts,
        // then shows its own layout and the container.
        hideView(contentRoot);
        hideView(progressView);
        hideView(noLoadedLayout);
        hideView(noAuthLayout);
        showView(noConnectionLayout);
        showView(lceContainer);
    }

    /**
     * This method instantly shows the error view. The content and progressView won't be shown.
     */
    protected void showNoDataState() {
        getActivity().runOnUiThread(this::applyNoDataState);
    }

    private void applyNoDataState() {
        hideView(contentRoot);
        hideView(noConnectionLayout);
        hideView(progressView);
        hideView(noAuthLayout);
        showView(noLoadedLayout);
        showView(lceContainer);
    }

    /**
     * This method instantly shows the error view. The content and progressView won't be shown.
     */
    protected void showNoAuthState() {
        getActivity().runOnUiThread(this::applyNoAuthState);
    }

    private void applyNoAuthState() {
        hideView(contentRoot);
        hideView(noConnectionLayout);
        hideView(noLoadedLayout);
        hideView(progressView);
        showView(noAuthLayout);
        showView(lceContainer);
    }

    /**
     * Hides the progress view.
     */
    protected void hideLoadingState() {
        getActivity().runOnUiThread(this::applyHideProgress);
    }

    private void applyHideProgress() {
        // Only the progress view goes; the container and any error layout stay as they were.
        hideView(progressView);
    }

    /**
     * This method will show the content root and hide the container of the other views.
     */
    protected void showContentState() {
        getActivity().runOnUiThread(this::applyContentState);
    }

    private void applyContentState() {
        // Error layouts and the progress view are not hidden one by one here; only lceContainer
        // is.
        showView(contentRoot);
        hideView(lceContainer);
    }

    /**
     * {@inheritDoc}
     * <p/>
     * Override this method if you want to provide your own layout file. Please note that some of the
     * given ids are mandatory.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.lce_view;
    }

    private void showView(final View view) {
        // Runs from UI-thread code, where runOnUiThread executes the action at once; the loop
        // stops after the first match.
        for (final View errorView : errorViews) {
            if (errorView == view) {
                getActivity().runOnUiThread(() -> makeVisible(errorView));
                break;
            }
        }
    }

    private static void makeVisible(final View errorView) {
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideView(final View view) {
        // A detached fragment has no activity, so nothing is hidden then.
        if (getActivity() == null) {
            return;
        }
        for (final View errorView : errorViews) {
            if (errorView == view) {
                getActivity().runOnUiThread(() -> makeGone(errorView));
                return;
            }
        }
    }

    private static void makeGone(final View errorView) {
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void loadIfNoData() {
        // Only switches the views to loading. It does not load anything.
        if (!hasData()) {
            showLoadingState();
        }
    }

    protected final boolean hasData() {
        // Both null and empty data count as no data, and only then do the error layouts replace
        // the content.
        return data != null && !data.isEmpty();
    }

    @Override
    public void onContentLoaded() {
        hideLoadingState();
    }

    @Override
    public void showContent() {
        showContentState();
    }

    @Override
    public void showError(final E error) {
        // Matching on name() works for any enum that uses these constant names; other names do
        // nothing.
        switch (error.name()) {
            case "CONNECTION":
                showNoConnectionError();
                break;
            case "NO_DATA":
                // NO_DATA uses the changeable title and subtitle, GENERAL the original resources;
                // both then go through the same no-data layout.
                noLoadedText.setText(errorState.getTitle());
                noLoadedSubtitle.setText(errorState.getSubtitle());
                showNoDataError();
                break;
            case "GENERAL":
                noLoadedText.setText(errorState.getTitleRes());
                noLoadedSubtitle.setText(errorState.getSubtitleRes());
                showNoDataError();
                break;
            case "NO_AUTH":
                showNoAuthError();
                break;
            case "VERSION_OUTDATED":
                showUpdateDialog();
                break;
            default:
        }
    }

    private void showUpdateDialog() {
        // Passes this app's package name to the dialog and shows it without a tag; an attached
        // activity is required.
        new UpdateDialog.UpdateDialogBuilder()
                .setPackage(getContext().getPackageName())
                .build()
                .show(getActivity().getSupportFragmentManager(), null);
    }

    private void showNoDataError() {
        // When data is held, the content stays, and only a message is shown over contentRoot
        // through ViewTextUtils; the other two error paths follow the same rule.
        if (!hasData()) {
            showNoDataState();
        } else {
            showNoDataTitle();
        }
    }

    private void showNoConnectionError() {
        if (!hasData()) {
            showConnectionState();
        } else {
            showConnectionTitle();
        }
    }

    protected void showNoAuthError() {
        if (!hasData()) {
            showNoAuthState();
        } else {
            showNoAuthTitle();
        }
    }

    private void showNoAuthTitle() {
        ViewTextUtils.showMessage(contentRoot, getString(R.string.no_auth_error_title));
    }

    private void showConnectionTitle() {
        ViewTextUtils.showMessage(contentRoot, getString(R.string.no_connection_error_title));
    }

    private void showNoDataTitle() {
        ViewTextUtils.showMessage(contentRoot, getString(R.string.no_loaded_error_title));
    }

    @Override
    public void setData(final M data) {
        // Only stores the value and changes no views, but later error handling depends on it
        // through hasData.
        this.data = data;
    }

    protected View getContentRoot() {
        return contentRoot;
    }

    /**
     * Layout inflated into the content placeholder.
     */
    protected abstract int getContentResId();

    protected ErrorViewState createErrorState() {
        // Zero icons hide all three images; the texts are the default no-data strings, and retry
        // shows.
        return new ErrorViewState(0, 0, 0);
    }

    /**
     * Runs when the no-authorization retry button is clicked.
     */
    protected abstract void onLoginClicked();

    private View contentRoot;
    View progressView;
    View noConnectionLayout;
    View noLoadedLayout;
    View lceContainer;

    Button retryNoConnectionButton;
    Button retryNoLoadedButton;
    Button retryNoAuthButton;
    TextView noLoadedText;
    TextView noLoadedSubtitle;
    private ImageView noConnectionImage;
    private ImageView noLoadedImage;
    private ImageView noAuthImage;
    View noAuthLayout;
    /**
     * Views that showView and hideView may change; filled in setupViews and null before it.
     */
    private List<View> errorViews;
}
