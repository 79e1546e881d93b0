package unnamed;

import android.support.v4.app.DialogFragment;

/**
 * Listener for dialog result.
 */
public interface DialogResultListener {
    /**
     * Called when dialog is closed with a result.
     *  @param dialog - dialog which was closed
     */
    void onResult(DialogFragment dialog);

    /**
     * This variant also passes a string, which NetworkDialogPresenter forwards as a name.
     */
    void onResult(DialogFragment dialog, String text);
}
