/*
 * Builds two-button dialogs whose layout comes from a subclass and whose title and button labels
 * come from fragment arguments. onCreate applies the cancelable flag. onCreateView inflates
 * getLayoutResId(), drops the window title and calls setupViews, which finds the title, OK and
 * cancel views and routes their clicks to onOkClicked and onCancelClicked. onViewCreated then
 * calls setupContent, which writes text into those same fields, so setupViews must run first.
 * BaseDialogBuilder fills a Bundle with string resource ids under the keys read here.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import com.jm.joinmamas.R;

/**
 * Base class for dialogs with two text buttons.
 */
@SuppressWarnings("unchecked")
public abstract class BaseButtonDialogFragment extends BaseDialogFragment {
    private Button okButton;
    private Button cancelButton;
    private TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyCancelable();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutResId(), container, false);
        // Dropping the title feature while the view is still being created keeps the dialog from
        // showing the default title row above the custom layout.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setupViews(root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupContent();
    }

    /**
     * Applies cancellable parameter based on arguments.
     */
    private void applyCancelable() {
        // getArguments() is dereferenced, so every instance needs arguments set before onCreate;
        // without this key setCancelable is never called and the fragment keeps its default.
        boolean cancelable = getArguments().containsKey("ARGUMENT_CANCELLABLE");
        if (cancelable) {
            setCancelable(getArguments().getBoolean("ARGUMENT_CANCELLABLE", false));
        }
    }

    /**
     * Sets the views for dialog from layout.
     *
     * @param root - view
     */
    protected void setupViews(View root) {
        bindViews(root);
        bindClickListeners();
    }

    /**
     * A subclass layout may lack any of these ids; findViewById then yields null, and every later
     * step checks for null before using the view.
     */
    private void bindViews(View root) {
        titleView = (TextView) root.findViewById(R.id.dialog_title);
        cancelButton = (Button) root.findViewById(R.id.dialog_cancel);
        okButton = (Button) root.findViewById(R.id.dialog_ok);
    }

    private void bindClickListeners() {
        // Listeners go only on buttons that exist, and the abstract callbacks are the only route
        // by which these clicks reach a subclass.
        if (cancelButton != null)
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCancelClicked();
                }
            });

        if (okButton != null)
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onOkClicked();
                }
            });
    }


    /**
     * Applies required arguments as button texts and other content.
     */
    protected void setupContent() {
        applyButtonTexts();
        applyTitle();

    }

    /**
     * Restore button texts from arguments.
     */
    private void applyButtonTexts() {
        // The stored values are string resource ids passed to setText(int); a button or title
        // without its key keeps the text from the layout.
        if (getArguments().containsKey("ARGUMENT_OK") && okButton != null) {
            okButton.setText(getArguments().getInt("ARGUMENT_OK"));
        }
        if (getArguments().containsKey("ARGUMENT_CANCEL") && cancelButton != null) {
            cancelButton.setText(getArguments().getInt("ARGUMENT_CANCEL"));

        }
    }

    /**
     * Restore dialog title from arguments.
     */
    private void applyTitle() {
        if (getArguments().containsKey("ARGUMENT_TITLE") && titleView != null) {
            titleView.setText(getArguments().getInt("ARGUMENT_TITLE"));
        }
    }

    /**
     * Return layout resource id for dialog view
     *
     * @return layout resource id
     */
    protected abstract int getLayoutResId();

    /**
     * This method calls when positive button has been clicked.
     */
    protected abstract void onOkClicked();

    /**
     * This method calls when negative button has been clicked.
     */
    protected abstract void onCancelClicked();

    /**
     * Self-typed builder: T is the concrete subclass, so inherited setters return it and subclass
     * setters stay in the chain, e.g. new ConfirmDialogBuilder().setTitle(t).setSubtitle(s). The
     * unchecked casts to T hold only while each subclass names itself as T.
     */
    public static class BaseDialogBuilder<T extends BaseDialogBuilder<T>> {
        protected Bundle args;

        public BaseDialogBuilder() {
            args = new Bundle();
        }

        public T setTitle(int title) {
            args.putInt("ARGUMENT_TITLE", title);
            return (T) this;
        }

        public T setOkText(int text) {
            args.putInt("ARGUMENT_OK", text);
            return (T) this;
        }

        public T setCancelText(int text) {
            args.putInt("ARGUMENT_CANCEL", text);
            return (T) this;
        }
    }
}
