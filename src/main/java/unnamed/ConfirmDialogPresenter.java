/*
 * Shows a ConfirmDialogFragment built from stored resource ids and forwards each button click,
 * with the DialogPresenter result, to a ConfirmResultListener. It uses the one-argument
 * DialogPresenter constructor, so restoreOnAttach is true. A dialog found on recreation is
 * therefore removed and rebuilt through createDialog when showPending runs.
 */
package unnamed;

import android.os.Parcelable;
import android.support.v4.app.DialogFragment;

public class ConfirmDialogPresenter <D extends Parcelable> extends DialogPresenter<D> implements ButtonClickListener {
    private ConfirmResultListener<D> listener;
    int titleRes, subtitleRes, okTextRes, cancelTextRes, imageRes;

    public ConfirmDialogPresenter(String tag, ConfirmResultListener<D> listener, int title, int subtitle, int okText, int cancelText) {
        // An image id of 0 stands for no image.
        this(tag, listener, title, subtitle, okText, cancelText, 0);
    }
    public ConfirmDialogPresenter(String tag, ConfirmResultListener<D> listener, int title, int subtitle, int okText, int cancelText, int imageRes) {
        super(tag);
        this.listener = listener;
        titleRes = title;
        subtitleRes = subtitle;
        okTextRes = okText;
        cancelTextRes = cancelText;
        this.imageRes = imageRes;
    }

    @Override
    protected DialogFragment createDialog() {
        ConfirmDialogFragment.ConfirmDialogBuilder builder =new ConfirmDialogFragment.ConfirmDialogBuilder()
                .setCancelText(cancelTextRes)
                .setOkText(okTextRes)
                .setSubtitle(subtitleRes)
                .setTitle(titleRes);
        // Skipping setImageRes leaves the key out, so ConfirmDialogFragment hides its image view.
        if (imageRes != 0) {
            builder.setImageRes(imageRes);
        }
        ConfirmDialogFragment dialog = builder.build();

        // Because restored dialogs are rebuilt here, this also reattaches the listener after
        // recreation.
        dialog.setListener(this);
        return dialog;
    }

    @Override
    public void onNegative(DialogFragment dialog) {
        if (listener != null) {
            listener.onNegative(dialog, getResult());
        }
    }

    @Override
    public void onPositive(DialogFragment dialog) {
        if (listener != null) {
            listener.onPositive(dialog, getResult());
        }
    }

    public interface ConfirmResultListener<D> {
        void onPositive(DialogFragment dialog, D result);

        void onNegative(DialogFragment dialog, D result);
    }
}
