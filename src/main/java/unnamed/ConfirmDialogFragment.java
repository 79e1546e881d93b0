/*
 * Adds an optional subtitle and image to the base two-button dialog and reports button clicks to a
 * ButtonClickListener. ConfirmDialogBuilder stores string and drawable resource ids in the
 * arguments. setupViews shows or hides the image as the views are built, then setupContent applies
 * the title, labels and subtitle. Each button dismisses the dialog before notifying the listener.
 */
package unnamed;

import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.jm.joinmamas.R;

/**
 * Confirmation dialog with two text buttons, optional subtitle and image.
 * To configure dialog use {@link ConfirmDialogFragment.ConfirmDialogBuilder}
 */
public class ConfirmDialogFragment extends BaseButtonDialogFragment {
    /**
     * Set through setListener and not saved with the arguments, so a recreated fragment has none
     * until it is set again.
     */
    private ButtonClickListener listener;
    private TextView subtitleView;
    private ImageView imageView;

    public ConfirmDialogFragment() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.confirm_dialog;
    }

    @Override
    protected void onOkClicked() {
        // The dialog passes itself so that a listener shared by several dialogs can tell which one
        // was answered.
        dismiss();
        if (listener != null) {
            listener.onPositive(this);
        }
    }

    @Override
    protected void onCancelClicked() {
        dismiss();
        if (listener != null) {
            listener.onNegative(this);
        }
    }

    @Override
    protected void setupViews(View root) {
        super.setupViews(root);
        subtitleView = (TextView) root.findViewById(R.id.confirm_dialog_subtitle);
        imageView = (ImageView) root.findViewById(R.id.dialog_image);
        // With no image key the view is set to GONE, so it takes no space in the layout.
        if (getArguments().containsKey("ARGUMENT_IMAGE_REF")) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), getArguments().getInt("ARGUMENT_IMAGE_REF"), null));
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setupContent() {
        super.setupContent();
        applySubtitle();
    }

    public void setListener(ButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * Apply optional subtitle to dialog
     */
    public void applySubtitle() {
        if (getArguments().containsKey("ARGUMENT_SUBTITLE")) {
            subtitleView.setText(getArguments().getInt("ARGUMENT_SUBTITLE"));
        } else {
            // With no subtitle key the view is removed from the layout rather than left empty.
            subtitleView.setVisibility(View.GONE);
        }
    }

    public static class ConfirmDialogBuilder extends BaseButtonDialogFragment.BaseDialogBuilder<ConfirmDialogBuilder> {
        public ConfirmDialogBuilder setSubtitle(int subtitle) {
            args.putInt("ARGUMENT_SUBTITLE", subtitle);
            return this;
        }

        public ConfirmDialogBuilder setImageRes(int res) {
            args.putInt("ARGUMENT_IMAGE_REF", res);
            return this;
        }

        public ConfirmDialogFragment build() {
            ConfirmDialogFragment dialog = new ConfirmDialogFragment();
            dialog.setArguments(args);
            return dialog;
        }
    }
}
