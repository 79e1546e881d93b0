package unnamed;

import android.support.v4.app.DialogFragment;

/**
 * Contains events related to dialog button clicks.
 */
public interface ButtonClickListener {

    /**
     * Called when positive button has been clicked.
     *
     * @param dialog source for event
     */
    void onPositive(DialogFragment dialog);

    /**
     * Called when negative button has been clicked.
     * @param dialog source for event.
     */
    void onNegative(DialogFragment dialog);
}
