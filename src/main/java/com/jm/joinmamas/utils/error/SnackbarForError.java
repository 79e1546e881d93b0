package com.jm.joinmamas.utils.error;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.jm.joinmamas.R;

import unnamed.ViewTextUtils;

public class SnackbarForError {

    /**
     * A long snackbar with the message on view's nearest suitable parent.
     */
    public static void show(View view, String message) {
        ViewTextUtils.showSnackbar(view, message);
    }

    /**
     * As above, with a retry action that calls onRetry.
     */
    public static void show(View view, String message, View.OnClickListener onRetry) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG)
                .setAction(R.string.retry, onRetry)
                .show();
    }
}
