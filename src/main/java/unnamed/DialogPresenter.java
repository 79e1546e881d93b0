package unnamed;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows one dialog per tag and keeps its result D across activity recreation.
 */
public abstract class DialogPresenter<D extends Parcelable> {
    protected String tag;
    private D result;

    private boolean pendingShow;
    private final boolean restoreOnAttach;
    private AppCompatActivity activity;

    public DialogPresenter(String tag) {
        this(tag, true);
    }
    /**
     * Creates Dialog wrapper
     * @param tag - dialog tag
     * @param restoreOnAttach - if true - will close dialog before reload it.
     *                          If false it will not close dialog on activity re-creating.
     *                          Dialog responsibility is to restore it's state by self.
     */
    public DialogPresenter(String tag, boolean restoreOnAttach) {
        this.tag = tag;
        this.restoreOnAttach = restoreOnAttach;
    }

    /**
     * Should be called in <code>{@link AppCompatActivity#onCreate(Bundle)}</code> method.
     * Recover state of last open dialog.
     * If activity attached dialog - it will be closed and will open on resume.
     * @param savedInstanceState parameter from previous method.
     * @param activity - current activity.
     */
    public void restoreState(Bundle savedInstanceState, AppCompatActivity activity) {
        this.activity = activity;
        // A result is only restored if one was saved, and saveState writes it only when non-null.
        if (savedInstanceState != null && savedInstanceState.containsKey(getDataKey())) {
            result = savedInstanceState.getParcelable(getDataKey());
        }
        if (restoreOnAttach) {
            // The old dialog is removed, and pendingShow records whether it existed. showPending
            // then rebuilds it through createDialog, which sets a fresh listener.
            pendingShow = FragmentHelper.removeFragmentByTag(activity, tag);
        }
    }

    /**
     * Show pending dialog after activity has been resumed.
     */
    public void showPending() {
        if (isPendingShow()) {
            showDialog(result);
        }
    }

    /**
     * Should called in {@link AppCompatActivity#onSaveInstanceState(Bundle)}
     * Save dialog's state to bundle.
     * @param outState - outState passed from caller
     */
    public void saveState(Bundle outState) {
        if (result != null) {
            outState.putParcelable(getDataKey(), result);
        }
    }

    /**
     * Opens dialog returned with {@link #createDialog()}.
     * If the dialog can't be shown now, it is marked as pending
     * and opened with {@link #showPending()}.
     * @param result - dialog result for last open dialog
     */
    public void showDialog(D result) {
        // Only one dialog is shown per tag: if one already exists, the stored result is left
        // unchanged.
        if (FragmentHelper.hasFragment(activity, tag)) {
            // dialog already opened
            return;
        }
        this.result = result;
        // show commits a transaction, which throws IllegalStateException once the activity has
        // saved its state. The dialog then waits for showPending.
        try {
            createDialog().show(activity.getSupportFragmentManager(), tag);
            pendingShow = false;
        } catch (IllegalStateException e) {
            // activity not on resume.
            pendingShow = true;
        }
    }

    protected abstract DialogFragment createDialog();

    protected D getResult() {
        return result;
    }

    private boolean isPendingShow() {
        // With restoreOnAttach false, showPending never reopens the dialog, even after a failed
        // show.
        return restoreOnAttach && pendingShow;
    }

    private String getDataKey() {
        // Prefixing the tag lets several presenters share one bundle. For example, tag "confirm"
        // gives "confirmKEY_DATA".
        return tag + "KEY_DATA";
    }
}
